/*
 * Static helpers for the app. They resolve image folders on external storage, with the app cache
 * as fallback, and map role levels to colors and labels. They also pick a default avatar from the
 * language strings, parse weights according to the language code, set date bounds and build
 * empty-state placeholder views. The public static fields hold shared, mutable settings that any
 * caller can overwrite. Most methods read resources through `NBIApplication`'s context, so that
 * application must already be set up before they are called.
 */
package com.alvatec.farmuser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.alvatec.farmuser.R;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.alvatec.farmuser.toolkit.FileCacheHelper;
import com.alvatec.farmuser.toolkit.LanguageManager;

import java.io.File;
import java.math.BigDecimal;
import java.util.Calendar;

public class AppUtils {
  /**
   * Read from a JVM system property when it is set; otherwise the literal fallback is used. The
   * field stays mutable.
   */
  public static String baseUrl = System.getProperty("farmuser.backend.url", "https://backend.example/");
  public static String wechatAppId = "YOUR_WECHAT_APP_ID";

  public static boolean debugMode = false;

  /**
   * Crop and image settings that other code reads from these static fields; any write changes them
   * for every later reader.
   */
  public static String aspectRatio = "1:1";
  public static int cropWidth = 40;
  public static int cropHeight = 40;
  public static String imageSize = "300x300";
  public static String defaultType = "1";

  public static File getPhotoDir(Context context) {
    // Uses the external pictures directory whenever `createOrExistsDir` reports it exists or was
    // created. Otherwise it uses the app cache directory, which is returned without being created
    // here.
    File mediaDir = FileUtils.createOrExistsDir(getPicturesPath()) ? FileUtils.getFileByPath(getPicturesPath())
        : FileUtils.getFileByPath(
            FileCacheHelper.getCacheDirPath(context));
    return mediaDir;
  }

  public static String getPicturesPath() {
    // Points at the app-specific pictures folder on external storage, which needs no storage
    // permission.
    String path = NBIApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        .getAbsolutePath();
    return path;
  }

  public static File getPhotoFile() {
    String cachePath;
    // Both conditions must hold for the cache `p_images` folder to be used: external storage is
    // not mounted and it is removable. In every other case the pictures path is tried first.
    if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
        && Environment.isExternalStorageRemovable()) {
      FileUtils.createOrExistsDir(FileCacheHelper.getCacheDirPath(
          NBIApplication.Companion.requireContext()) + "/p_images");
      cachePath = FileUtils.getFileByPath(
              FileCacheHelper.getCacheDirPath(NBIApplication.Companion.requireContext()) + "/p_images")
          .getPath();
    } else {
      cachePath = getPicturesPath();
      // `isEmpty` covers both null and "". An empty pictures path also falls back to the cache
      // `p_images` folder, which is created first.
      if (StringUtils.isEmpty(cachePath)) {
        FileUtils.createOrExistsDir(FileCacheHelper.getCacheDirPath(
            NBIApplication.Companion.requireContext()) + "/p_images");
        cachePath = FileUtils.getFileByPath(
                FileCacheHelper.getCacheDirPath(NBIApplication.Companion.requireContext()) + "/p_images")
            .getPath();
      }
    }
    // Only builds the `File` object and does not create the file on disk. The name comes from the
    // current millisecond, so two calls in the same millisecond give the same name.
    File file = new File(cachePath, createImageFileName(false));
    return file;
  }

  public static File getCropImageDir(Context context) {
    // The folder is created, or confirmed to exist, before the `File` for it is returned, so
    // callers can write into it at once.
    FileUtils.createOrExistsDir(FileCacheHelper.getCacheDirPath(context) + "/c_images");
    return FileUtils.getFileByPath(FileCacheHelper.getCacheDirPath(context) + "/c_images");
  }

  public static File getDownloadImageDir(Context context) {
    // Same pattern as the crop folder, but under `d_images` in the cache directory.
    FileUtils.createOrExistsDir(FileCacheHelper.getCacheDirPath(context) + "/d_images");
    return FileUtils.getFileByPath(FileCacheHelper.getCacheDirPath(context) + "/d_images");
  }

  public static String joinWithSlash(String leftSide, String rightSide) {
    // For example, ("Farm", "Shed") gives "Farm / Shed", while ("Farm", "") or ("Farm", null)
    // gives just "Farm".
    return !StringUtils.isEmpty(rightSide) ? leftSide + " / " + rightSide : leftSide;
  }

  public static
  @ColorInt int getLevelColor(String level) {
    // Any level other than "1"–"4" keeps the level-1 color. A null level throws
    // `NullPointerException` because Java's switch on a String dereferences it.
    int resId = R.color.role_level_1_color;
    switch (level) {
      case "1":
        resId = R.color.role_level_1_color;
        break;
      case "2":
        resId = R.color.role_level_2_color;
        break;
      case "3":
        resId = R.color.role_level_3_color;
        break;
      case "4":
        resId = R.color.role_level_4_color;
        break;
    }
    return ContextCompat.getColor(NBIApplication.Companion.requireContext(), resId);
  }

  public static String getLevelText(String level) {
    // Same mapping as `getLevelColor`; unknown levels fall back to the level-1 label.
    int resId = R.string.role_level_1;
    switch (level) {
      case "1":
        resId = R.string.role_level_1;
        break;
      case "2":
        resId = R.string.role_level_2;
        break;
      case "3":
        resId = R.string.role_level_3;
        break;
      case "4":
        resId = R.string.role_level_4;
        break;
    }
    return NBIApplication.Companion.requireContext().getString(resId);
  }

  public static
  @DrawableRes
  int getDefaultAvatarRes(Context context) {
    // Compares the current `language` string with the localized `language_english` and
    // `language_japanese` strings. English selects the `en` avatar, Japanese the `jp` avatar, and
    // anything else the generic one.
    String currentLanguage = context.getString(R.string.language);

    String prefix_uyghur = context.getString(R.string.language_japanese);
    String prefix_hans = context.getString(R.string.language_english);

    int defaultAvatarRes;

    if (TextUtils.equals(currentLanguage, prefix_hans)) {
      defaultAvatarRes = R.mipmap.ic_avatar_default_en;
    } else if (TextUtils.equals(currentLanguage, prefix_uyghur)) {
      defaultAvatarRes = R.mipmap.ic_avatar_default_jp;
    } else {
      defaultAvatarRes = R.mipmap.ic_avatar_default;
    }

    return defaultAvatarRes;
  }

  public static double parseWeight(String weight) {
    double _w = 0.0d;

    LanguageManager languageManager = new LanguageManager(NBIApplication.Companion.requireContext());

    // The unit text and all spaces are stripped only when the unit text is present; otherwise the
    // string is parsed as it is.
    if (weight.contains(NBIApplication.Companion.requireContext().getString(R.string.weight_unit_in_text))) {
      weight = weight.replace(NBIApplication.Companion.requireContext().getString(R.string.weight_unit_in_text), "");
      weight = weight.replace(" ","");
    }

    try {
      double weightValue;
      // For any language code except 1, the parsed value is divided by 15 and kept to 3 decimals
      // with rounding mode 3 (floor). For example, "30" gives 2.0 and "1" gives 0.066. With code 1
      // the parsed value is returned unchanged.
      if (languageManager.getLanguageCode() != 1) {
        weightValue = Double.parseDouble(weight);
        BigDecimal bg = new BigDecimal(weightValue);
        BigDecimal bd1 = new BigDecimal(15);
        BigDecimal result = bg.divide(bd1,3,3);

        return result.doubleValue();
      } else {
        weightValue = Double.parseDouble(weight);
      }

      return weightValue;
    } catch (Exception e) {
      e.printStackTrace();
      // A string that cannot be parsed prints the stack trace and yields 0.0 instead of throwing.
      return _w;
    }
  }

  public static String getWeightUnitText(String weight) {
    int destResId = R.string.weight_unit_jin;

    // Language code 1 always gives the jin unit. Other codes give kg, or g when the converted
    // value is below 1. For example, "30" becomes 2.0 and shows kg, "9" becomes 0.6 and shows g,
    // and an unparseable string becomes 0.0 and also shows g.
    if (new LanguageManager(NBIApplication.Companion.requireContext()).getLanguageCode() != 1){
      destResId = R.string.weight_unit_kg;
      double weightValue = parseWeight(weight);
      if (weightValue < 1) {
        destResId = R.string.weight_unit_g;
      }
    }
    return NBIApplication.Companion.requireContext().getString(destResId);
  }

  public static Calendar getMinDate() {
    // Only year, month and day are replaced, so the current time of day is kept. `MONTH` is
    // zero-based.
    Calendar minDate = Calendar.getInstance();
    minDate.set(Calendar.YEAR, 2000);
    minDate.set(Calendar.MONTH, 0);
    minDate.set(Calendar.DAY_OF_MONTH, 1);
    return minDate;
  }

  public static Calendar getMaxDate() {
    // `MONTH` 11 is the last month because months are zero-based. The time of day is again taken
    // from the moment of the call.
    Calendar maxDate = Calendar.getInstance();
    maxDate.set(Calendar.YEAR, 2100);
    maxDate.set(Calendar.MONTH, 11);
    maxDate.set(Calendar.DAY_OF_MONTH, 31);
    return maxDate;
  }

  @SuppressLint("InflateParams")
  public static View createDialogView(int actionCode) {
    // Each case sets its own title and overrides the icon and subtitle only where needed. A case
    // that sets neither, such as 10013, keeps the common icon, while 10004 keeps the common icon
    // but switches the subtitle. Codes not listed here use the default branch.
    int stringResId;
    int iconResId = R.mipmap.ic_empty_common;
    int subTitleResId = R.string.empty_try_later;
    switch (actionCode) {
      case 10001:
        stringResId = R.string.empty_no_farms;
        iconResId = R.mipmap.ic_empty_record;
        subTitleResId = R.string.empty_tap_refresh;
        break;
      case 10002:
        stringResId = R.string.empty_no_greenhouses;
        iconResId = R.mipmap.ic_empty_record;
        subTitleResId = R.string.empty_tap_refresh;
        break;
      case 10003:
        stringResId = R.string.empty_no_records;
        iconResId = R.mipmap.ic_empty_record;
        subTitleResId = R.string.empty_tap_refresh;
        break;
      case 10004:
        stringResId = R.string.empty_no_devices;
        subTitleResId = R.string.empty_tap_refresh;
        break;
      case 10005:
        iconResId = R.mipmap.ic_empty_message;
        stringResId = R.string.empty_no_messages;
        subTitleResId = R.string.empty_tap_refresh;
        break;
      case 10006:
        stringResId = R.string.empty_no_tasks;
        iconResId = R.mipmap.ic_empty_default;
        break;
      case 10007:
        stringResId = R.string.empty_no_staff;
        subTitleResId = R.string.empty_invite_staff;
        iconResId = R.mipmap.ic_empty_people;
        break;
      case 10008:
        iconResId = R.mipmap.ic_empty_goods;
        stringResId = R.string.empty_no_goods;
        break;
      case 10009:
        iconResId = R.mipmap.ic_empty_machine;
        stringResId = R.string.empty_no_machines;
        break;
      case 10010:
        stringResId = R.string.empty_no_harvest;
        iconResId = R.mipmap.ic_empty_default;
        subTitleResId = R.string.empty_tap_refresh;
        break;
      case 10011:
        stringResId = R.string.empty_no_boards;
        iconResId = R.mipmap.ic_empty_default;
        subTitleResId = R.string.empty_tap_refresh;
        break;
      case 10012:
        stringResId = R.string.empty_no_permission;
        subTitleResId = R.string.empty_ask_manager;
        iconResId = R.mipmap.ic_empty_people;
        break;
      case 10013:
        stringResId = R.string.empty_no_results;
        subTitleResId = R.string.empty_tap_refresh;
        break;
      case 10014:
        stringResId = R.string.empty_no_warehouses;
        iconResId = R.mipmap.ic_empty_people;
        // -1 is a marker checked below; it keeps this code's subtitle empty.
        subTitleResId = -1;
        break;
      default:
        stringResId = R.string.empty_no_data;
        iconResId = R.mipmap.ic_empty_default;
        subTitleResId = R.string.empty_tap_refresh;
        break;
    }

    // Inflated with no parent, so the root's layout params are not applied until the caller adds
    // the view to a container.
    View dialogView = LayoutInflater.from(NBIApplication.Companion.requireContext()).inflate(R.layout.view_placeholder,
        null);
    ImageView iconView = dialogView.findViewById(R.id.icon2);
    TextView titleView = dialogView.findViewById(R.id.title);
    TextView subTitle = dialogView.findViewById(R.id.textView6);

    titleView.setText(stringResId);
    // The subtitle is always made visible, so the -1 case shows an empty line rather than hiding
    // it.
    subTitle.setVisibility(View.VISIBLE);

    // -1 leaves the subtitle empty
    String subTitleText = null;
    if (subTitleResId != -1) {
      subTitleText = NBIApplication.Companion.requireContext().getString(subTitleResId);
    }
    subTitle.setText(subTitleText);

    iconView.setImageResource(iconResId);

    return dialogView;
  }

  /**
   * 创建图片文件名称
   *
   * @param isCrop 是否为截图文件
   *
   * @return 文件名称
   */
  private static String createImageFileName(boolean isCrop) {
    String timeStamp = String.valueOf(System.currentTimeMillis());
    // The crop prefix is used only when `isCrop` is true; the single call in this class passes
    // false.
    return (isCrop ? "IMG_crop_" : "IMG_") + timeStamp + ".jpg";
  }
}

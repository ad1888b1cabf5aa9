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
  public static String baseUrl = System.getProperty("farmuser.backend.url", "https://backend.example/");
  public static String wechatAppId = "YOUR_WECHAT_APP_ID";

  public static boolean debugMode = false;

  public static String aspectRatio = "1:1";
  public static int cropWidth = 40;
  public static int cropHeight = 40;
  public static String imageSize = "300x300";
  public static String defaultType = "1";

  public static File getPhotoDir(Context context) {
    File mediaDir = FileUtils.createOrExistsDir(getPicturesPath()) ? FileUtils.getFileByPath(getPicturesPath())
        : FileUtils.getFileByPath(
            FileCacheHelper.getCacheDirPath(context));
    return mediaDir;
  }

  public static String getPicturesPath() {
    String path = NBIApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        .getAbsolutePath();
    return path;
  }

  public static File getPhotoFile() {
    String cachePath;
    if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
        && Environment.isExternalStorageRemovable()) {
      FileUtils.createOrExistsDir(FileCacheHelper.getCacheDirPath(
          NBIApplication.Companion.requireContext()) + "/p_images");
      cachePath = FileUtils.getFileByPath(
              FileCacheHelper.getCacheDirPath(NBIApplication.Companion.requireContext()) + "/p_images")
          .getPath();
    } else {
      cachePath = getPicturesPath();
      if (StringUtils.isEmpty(cachePath)) {
        FileUtils.createOrExistsDir(FileCacheHelper.getCacheDirPath(
            NBIApplication.Companion.requireContext()) + "/p_images");
        cachePath = FileUtils.getFileByPath(
                FileCacheHelper.getCacheDirPath(NBIApplication.Companion.requireContext()) + "/p_images")
            .getPath();
      }
    }
    File file = new File(cachePath, createImageFileName(false));
    return file;
  }

  public static File getCropImageDir(Context context) {
    FileUtils.createOrExistsDir(FileCacheHelper.getCacheDirPath(context) + "/c_images");
    return FileUtils.getFileByPath(FileCacheHelper.getCacheDirPath(context) + "/c_images");
  }

  public static File getDownloadImageDir(Context context) {
    FileUtils.createOrExistsDir(FileCacheHelper.getCacheDirPath(context) + "/d_images");
    return FileUtils.getFileByPath(FileCacheHelper.getCacheDirPath(context) + "/d_images");
  }

  public static String joinWithSlash(String leftSide, String rightSide) {
    return !StringUtils.isEmpty(rightSide) ? leftSide + " / " + rightSide : leftSide;
  }

  public static
  @ColorInt int getLevelColor(String level) {
    int resId = 2131099726;
    switch (level) {
      case "1":
        resId = 2131099726;
        break;
      case "2":
        resId = 2131099725;
        break;
      case "3":
        resId = 2131099724;
        break;
      case "4":
        resId = 2131099727;
        break;
    }
    return ContextCompat.getColor(NBIApplication.Companion.requireContext(), resId);
  }

  public static String getLevelText(String level) {
    int resId = 2131756191;
    switch (level) {
      case "1":
        resId = 2131756191;
        break;
      case "2":
        resId = 2131756190;
        break;
      case "3":
        resId = 2131756189;
        break;
      case "4":
        resId = 2131756192;
        break;
    }
    return NBIApplication.Companion.requireContext().getString(resId);
  }

  public static
  @DrawableRes
  int getDefaultAvatarRes(Context context) {
    String currentLanguage = context.getString(2131755673);

    String prefix_uyghur = context.getString(2131755671);
    String prefix_hans = context.getString(2131755064);

    int defaultAvatarRes;

    if (TextUtils.equals(currentLanguage, prefix_hans)) {
      defaultAvatarRes = 2131624093;
    } else if (TextUtils.equals(currentLanguage, prefix_uyghur)) {
      defaultAvatarRes = 2131624094;
    } else {
      defaultAvatarRes = 2131624092;
    }

    return defaultAvatarRes;
  }

  public static double parseWeight(String weight) {
    double _w = 0.0d;

    LanguageManager languageManager = new LanguageManager(NBIApplication.Companion.requireContext());

    if (weight.contains(NBIApplication.Companion.requireContext().getString(2131755520))) {
      weight = weight.replace(NBIApplication.Companion.requireContext().getString(2131755520), "");
      weight = weight.replace(" ","");
    }

    try {
      double weightValue;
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
      return _w;
    }
  }

  public static String getWeightUnitText(String weight) {
    int destResId = 2131756327;

    if (new LanguageManager(NBIApplication.Companion.requireContext()).getLanguageCode() != 1){
      destResId = 2131756326;
      double weightValue = parseWeight(weight);
      if (weightValue < 1) {
        destResId = 2131756325;
      }
    }
    return NBIApplication.Companion.requireContext().getString(destResId);
  }

  public static Calendar getMinDate() {
    Calendar minDate = Calendar.getInstance();
    minDate.set(Calendar.YEAR, 2000);
    minDate.set(Calendar.MONTH, 0);
    minDate.set(Calendar.DAY_OF_MONTH, 1);
    return minDate;
  }

  public static Calendar getMaxDate() {
    Calendar maxDate = Calendar.getInstance();
    maxDate.set(Calendar.YEAR, 2100);
    maxDate.set(Calendar.MONTH, 11);
    maxDate.set(Calendar.DAY_OF_MONTH, 31);
    return maxDate;
  }

  @SuppressLint("InflateParams")
  public static View createDialogView(int actionCode) {
    int stringResId;
    int iconResId = 2131624019;
    int subTitleResId = 2131756240;
    switch (actionCode) {
      case 10001:
        stringResId = 2131755864;
        iconResId = 2131624016;
        subTitleResId = 2131755290;
        break;
      case 10002:
        stringResId = 2131755264;
        iconResId = 2131624016;
        subTitleResId = 2131755290;
        break;
      case 10003:
        stringResId = 2131755263;
        iconResId = 2131624016;
        subTitleResId = 2131755290;
        break;
      case 10004:
        stringResId = 2131755240;
        subTitleResId = 2131755290;
        break;
      case 10005:
        iconResId = 2131624017;
        stringResId = 2131755236;
        subTitleResId = 2131755290;
        break;
      case 10006:
        stringResId = 2131755226;
        iconResId = 2131623960;
        break;
      case 10007:
        stringResId = 2131755231;
        subTitleResId = 2131755256;
        iconResId = 2131624013;
        break;
      case 10008:
        iconResId = 2131624018;
        stringResId = 2131755229;
        break;
      case 10009:
        iconResId = 2131624014;
        stringResId = 2131755234;
        break;
      case 10010:
        stringResId = 2131755233;
        iconResId = 2131623960;
        subTitleResId = 2131755290;
        break;
      case 10011:
        stringResId = 2131755228;
        iconResId = 2131623960;
        subTitleResId = 2131755290;
        break;
      case 10012:
        stringResId = 2131755227;
        subTitleResId = 2131755222;
        iconResId = 2131624013;
        break;
      case 10013:
        stringResId = 2131755239;
        subTitleResId = 2131755290;
        break;
      case 10014:
        stringResId = 2131755237;
        iconResId = 2131624013;
        subTitleResId = -1;
        break;
      default:
        stringResId = 2131755223;
        iconResId = 2131623960;
        subTitleResId = 2131755290;
        break;
    }

    View dialogView = LayoutInflater.from(NBIApplication.Companion.requireContext()).inflate(2131493314,
        null);
    ImageView iconView = dialogView.findViewById(2131296843);
    TextView titleView = dialogView.findViewById(R.id.title);
    TextView subTitle = dialogView.findViewById(2131297510);

    titleView.setText(stringResId);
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
    return (isCrop ? "IMG_crop_" : "IMG_") + timeStamp + ".jpg";
  }
}

/*
 * Builds one shared Retrofit instance on an OkHttp client. The client adds Accept, language and
 * time-zone headers to each request, plus Authorization when a token is cached, and keeps a
 * session_id cookie across runs through a file cache. Services are created through
 * getInstance().createService(...); both of those paths call initRetrofit, which builds the client
 * only once. All state is static, so the session id and the builders are shared by every caller.
 */
package com.alvatec.farmuser.external.retrofit;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.alvatec.farmuser.AppUtils;
import com.alvatec.farmuser.NBIApplication;
import com.alvatec.farmuser.data.Cache;
import com.alvatec.farmuser.toolkit.FileCacheHelper;
import com.alvatec.farmuser.toolkit.LanguageManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * <b>功能描述：</b>网络请求核心类<br>
 */

public class RetrofitClient {

  private static OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
  /**
   * Read once from the file cache at class load, then replaced whenever a response sets
   * session_id.
   */
  private static String sessionId = FileCacheHelper.getDefault(NBIApplication.getContext()).getAsString("sessionId");
  private static Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
          .baseUrl(AppUtils.baseUrl)
          .addConverterFactory(ScalarsConverterFactory.create())
          .addConverterFactory(GsonConverterFactory.create())
          .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync());
  private static Retrofit retrofit = null;

  private static RetrofitClient instance = null;
  private static final Object lock = new Object();

  private RetrofitClient() {
  }

  /**
   * Double-checked creation under lock; initRetrofit runs together with creating the first
   * instance.
   */
  public static RetrofitClient getInstance() {
    if (instance == null) {
      synchronized (lock) {
        if (instance == null) {
            instance = new RetrofitClient();
            initRetrofit();
        }
      }
    }
    return instance;
  }

  /**
   * 获取语言版本
   */
  private static String getLanguage() {
    LanguageManager languageManager = new LanguageManager(NBIApplication.getContext());
    String language = null;
    int languageCode = languageManager.getLanguageCode();
    // Code 0 follows the system locale's string form; 1, 2 and 3 map to fixed tags; any other code
    // returns null.
    if (languageCode == 0) {
      language = String.valueOf(LanguageManager.getSystemLocale());
    } else if (languageCode == 2) {
      language = "en";
    } else if (languageCode == 1) {
      language = "cn";
    } else if (languageCode == 3) {
      language = "jp";
    }
    return language;
  }

  /***
   * 获取客户端时区
   */
  private static String getTimezoneOffset() {
    // Subtracting ZONE_OFFSET and taking the difference gives the raw offset in whole hours,
    // truncated. For example, UTC+8 gives 28800000 / 3600000 = 8 and UTC+5:30 gives 5. Only
    // ZONE_OFFSET is read, so daylight saving is not included.
    Calendar calendar = Calendar.getInstance();
    long nativeTimezoneMillis = calendar.getTimeInMillis();
    calendar.add(Calendar.MILLISECOND, -calendar.get(Calendar.ZONE_OFFSET));
    long serverTimezoneMillis = calendar.getTimeInMillis();
    long timezoneOffset = (nativeTimezoneMillis - serverTimezoneMillis) / 3600000L;
    return String.valueOf(timezoneOffset);
  }

  /**
   * 初始化 retrofit
   */
  private static synchronized void initRetrofit() {
    // The builders are static, so this guard keeps a second call from adding the interceptor to
    // okHttpBuilder again.
    if (retrofit != null) {
      return;
    }
    // Connect timeout of 3000 ms; read and write timeouts are not set here.
    okHttpBuilder.connectTimeout(3000L, TimeUnit.MILLISECONDS);
    // 设置拦截器
    okHttpBuilder.addInterceptor(chain -> {
        Request request = chain.request();
        // 安装全局请求头
        String authorization = Cache.INSTANCE.getAuthorization();
        Request.Builder builder;
        // Both branches set the same headers and only the second adds Authorization; header()
        // replaces any Accept the service set, while addHeader() appends to existing values.
        if(TextUtils.isEmpty(authorization)) {
            builder = request.newBuilder();
            builder.header("Accept", "application/json");
            builder.addHeader("Accept-Language", getLanguage());
            builder.addHeader("Client-Timezone", getTimezoneOffset());
            builder.method(request.method(), request.body());
        } else {
            builder = request.newBuilder();
            builder.header("Accept", "application/json");
            builder.addHeader("Accept-Language", getLanguage());// 语言版本
            builder.addHeader("Client-Timezone", getTimezoneOffset());// 时区
            builder.addHeader("Authorization", authorization);
            builder.method(request.method(), request.body());
        }
        Request newRequest = builder.build();
        return chain.proceed(newRequest);
    });
    // 保存并携带会话 Cookie
    okHttpBuilder.cookieJar(new CookieJar() {
        @Override
        public void saveFromResponse(@NonNull HttpUrl url, @NonNull List<Cookie> cookies) {
            // 保存会话 sessionId
            if(cookies.size() > 0) {
                // A session_id cookie in the response replaces the stored one; only the first
                // session_id cookie, matched case-insensitively, is
                // kept.
                for(Cookie cookie: cookies) {
                    if("session_id".equalsIgnoreCase(cookie.name())) {
                        sessionId = cookie.value();
                        FileCacheHelper.getDefault(NBIApplication.getContext()).put("sessionId", sessionId);
                        break;
                    }
                }
            }
        }

        @Override
        public List<Cookie> loadForRequest(@NonNull HttpUrl url) {
            List<Cookie> cookies = new ArrayList<>();
            // Every requested host receives the stored session_id, scoped to that host; with no
            // stored id, no cookie is sent.
            if(!StringUtils.isEmpty(sessionId)) {
              Cookie.Builder builder = new Cookie.Builder();
                builder.domain(url.host());
                builder.name("session_id");
                builder.value(sessionId);
                cookies.add(builder.build());
            }
            return cookies;
        }
    });
    // 构建 retrofit
    OkHttpClient okHttpClient = okHttpBuilder.build();
    retrofit = retrofitBuilder.client(okHttpClient).build();
  }

  /**
   * initRetrofit returns at once after the first build, so this call only creates the service
   * proxy.
   */
  public <S> S createService(Class<S> serviceClass) {
    initRetrofit();
    return retrofit.create(serviceClass);
  }
}

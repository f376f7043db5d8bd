/*
 * Exposes the app's HTTP endpoints as suspend functions backed by one Retrofit-generated
 * ApiService. The object's init block builds an OkHttp client with a logging interceptor, a Gson
 * converter and a base URL, then creates the service once, and every wrapper below reuses it. Each
 * wrapper moves its call onto Dispatchers.IO with withContext and passes its arguments through
 * unchanged and in the same order. Each one returns whatever the matching ApiService method
 * returns. Callers must run inside a coroutine, and anything the service throws propagates out of
 * withContext to them.
 */
package app.net

import com.example.businessvideotwo.net.ApiService
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Kotlin runs the init block once, on first access to the object, so the client and service are
 * built lazily and then shared by all callers.
 */
object NetService {

    /**
     * Declared without an initializer, so the init block must assign it before any wrapper can use
     * it.
     */
    private val service: ApiService

    init {
        val okHttpBuilder = OkHttpClient.Builder()
        val interceptor = HttpLoggingInterceptor()
        // BASIC logs only the request line and the response status, timing and body size, not
        // headers or bodies.
        interceptor.level = HttpLoggingInterceptor.Level.BASIC
        okHttpBuilder.addInterceptor(interceptor)

        val okHttpClient = okHttpBuilder.build()

        // A plain Gson with no custom adapters or naming policy, so JSON mapping depends only on
        // the model classes' own fields and annotations.
        val gson = Gson()

        // The builder rejects a base URL without a trailing "/" and adds the platform's default adapters and converters.
        val retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(System.getProperty("api.base.url", "https://api.videoplatform.example/"))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

        // The base URL above comes from the api.base.url system property when it is set, otherwise
        // from the built-in default. create returns a proxy that implements ApiService from its
        // annotations.
        service = retrofit.create(ApiService::class.java)
    }


    /**
     * Every wrapper follows this pattern. withContext suspends the caller until the block on the
     * IO dispatcher returns, so the result type is exactly that of the ApiService call.
     */
    suspend fun postUserInfo(user_token: String) = withContext(Dispatchers.IO) {
        service.postUserInfo(user_token)
    }

    suspend fun getLandingPageList(akc: String, user_token: String) = withContext(Dispatchers.IO) {
        service.getLandingPageList(akc, user_token)
    }

    suspend fun getSplashDate()= withContext(Dispatchers.IO) {
        service.getSplashDate()
    }

    suspend fun getVideoDetail(video_id: String, course_id: String, user_token: String, course_type:String)= withContext(Dispatchers.IO) {
        service.getVideoDetail(video_id, course_id, user_token, course_type)
    }

    suspend fun postCommentLike(comment_id: String, user_token: String) = withContext(Dispatchers.IO) {
        service.postCommentLike(comment_id, user_token)
    }

    suspend fun postCommentReply(comment_id: String, user_token: String, contents: String, type_id: String)= withContext(Dispatchers.IO) {
        service.postCommentReply(comment_id, user_token, contents, type_id)
    }

    suspend fun postFootPrint(user_token: String, course_video_id: String)= withContext(Dispatchers.IO) {
        service.postFootPrint(user_token, course_video_id)
    }

    suspend fun postVideoCollect(user_token: String, course_video_id: String)= withContext(Dispatchers.IO) {
        service.postVideoCollect(user_token, course_video_id)
    }
    suspend fun postVideoCollectCancel(user_token: String, course_video_id: String)= withContext(Dispatchers.IO) {
        service.postVideoCollectCancel(user_token, course_video_id)
    }
    suspend fun postVideoComment(user_token: String, course_video_id: String, title: String, contents_path: String)= withContext(Dispatchers.IO) {
        service.postVideoComment(user_token, course_video_id, title, contents_path)
    }
    suspend fun postVideoLike(user_token: String, course_video_id: String)= withContext(Dispatchers.IO) {
        service.postVideoLike(user_token, course_video_id)
    }
    suspend fun postCommentDetail(comment_id: String, course_video_id: String, type_id: String)= withContext(Dispatchers.IO) {
        service.postCommentDetail(comment_id, course_video_id, type_id)
    }

    /**
     * Has the same parameter list as createWXPayOrder, and the two differ only in which service
     * method they call. device_type and time go through as Int, the rest as strings.
     */
    suspend fun createAliPayOrder(
        order_type: String,
        course_id: String,
        course_video_id: String,
        user_token: String,
        vip_type: String,
        device_type: Int,
        time: Int
    ) = withContext(Dispatchers.IO) {
        service.createAliPayOrder(order_type, course_id, course_video_id, user_token, vip_type, device_type, time)
    }

    suspend fun createWXPayOrder(
        order_type: String,
        course_id: String,
        course_video_id: String,
        user_token: String,
        vip_type: String,
        device_type: Int,
        time: Int
    ) = withContext(Dispatchers.IO) {
        service.createWXPayOrder(order_type, course_id, course_video_id, user_token, vip_type, device_type, time)
    }

    /**
     * All seven strings are forwarded by position, so swapping two of them still compiles but
     * sends each value to the wrong field.
     */
    suspend fun login(
        login_type_status: String,
        login_type: String,
        login_account: String,
        wx_openid: String,
        tc_authorization: String,
        inviter_id: String,
        device_id: String
    ) = withContext(Dispatchers.IO) {
            service.login(login_type_status, login_type, login_account, wx_openid, tc_authorization, inviter_id, device_id)
    }


    suspend fun active(user_token: String, active_cod: String, device_id: String) = withContext(Dispatchers.IO) {
        service.active(user_token, active_cod, device_id)
    }

    suspend fun getCaptcha(account_id: String) = withContext(Dispatchers.IO) {
        service.getCaptcha(account_id)
    }

    suspend fun joinCourse(
        user_token: String,
        course_id: String,
        invite_user_id: String,
        device_id: String
    ) = withContext(Dispatchers.IO) {
        service.joinCourse(user_token,course_id,invite_user_id,device_id)
    }

    /**
     * Like every other wrapper, it does no validation, so empty strings reach the service exactly
     * as given.
     */
    suspend fun reportMinor(
        minor_ta_rate: String,
        minor_ta_type: String,
        user_token: String
    ) = withContext(Dispatchers.IO) {
        service.reportMinor(minor_ta_rate,minor_ta_type,user_token)
    }

}

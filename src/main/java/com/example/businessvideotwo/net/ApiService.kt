/*
 * Declares the Retrofit contract for the app's backend. Each suspend function maps to one endpoint
 * path, relative to the base URL the Retrofit instance is built with. GET calls put their
 * arguments in the query string, and the @FormUrlEncoded POST calls send them as a form body.
 * Every response comes back as a raw Gson JsonObject, so callers read fields by name with no typed
 * model to check them. Because the return type is the body itself, a non-2xx reply raises
 * retrofit2.HttpException instead of returning.
 */
package com.example.businessvideotwo.net

import com.google.gson.JsonObject
import retrofit2.http.*

interface ApiService {
    // The session token travels as an ordinary form field or query parameter on each call, never
    // as a header.
    @FormUrlEncoded @POST("user/info")
    suspend fun postUserInfo(@Field("user_token") user_token: String): JsonObject
    @GET("landing/list")
    suspend fun getLandingPageList(@Query("akc") akc: String, @Query("user_token") user_token: String): JsonObject
    @GET("splash")
    suspend fun getSplashDate(): JsonObject
    // All four identifiers, course_type included, are sent as strings in the query.
    @GET("video/detail")
    suspend fun getVideoDetail(@Query("video_id") video_id: String, @Query("course_id") course_id: String, @Query("user_token") user_token: String,
        @Query("course_type") course_type: String): JsonObject
    @FormUrlEncoded @POST("comment/like")
    suspend fun postCommentLike(@Field("comment_id") comment_id: String, @Field("user_token") user_token: String): JsonObject
    // The argument order here is comment id then token, the reverse of the video calls below, so
    // positional callers must keep it straight.
    @FormUrlEncoded @POST("comment/reply")
    suspend fun postCommentReply(@Field("comment_id") comment_id: String, @Field("user_token") user_token: String,
        @Field("contents") contents: String, @Field("type_id") type_id: String): JsonObject
    @FormUrlEncoded @POST("video/footprint")
    suspend fun postFootPrint(@Field("user_token") user_token: String, @Field("course_video_id") course_video_id: String): JsonObject
    @FormUrlEncoded @POST("video/collect")
    suspend fun postVideoCollect(@Field("user_token") user_token: String, @Field("course_video_id") course_video_id: String): JsonObject
    @FormUrlEncoded @POST("video/collect/cancel")
    suspend fun postVideoCollectCancel(@Field("user_token") user_token: String, @Field("course_video_id") course_video_id: String): JsonObject
    // contents_path is sent as a plain string, so no file upload happens through this call.
    @FormUrlEncoded @POST("video/comment")
    suspend fun postVideoComment(@Field("user_token") user_token: String, @Field("course_video_id") course_video_id: String,
        @Field("title") title: String, @Field("contents_path") contents_path: String): JsonObject
    @FormUrlEncoded @POST("video/like")
    suspend fun postVideoLike(@Field("user_token") user_token: String, @Field("course_video_id") course_video_id: String): JsonObject
    @FormUrlEncoded @POST("comment/detail")
    suspend fun postCommentDetail(@Field("comment_id") comment_id: String, @Field("course_video_id") course_video_id: String,
        @Field("type_id") type_id: String): JsonObject
    // Shares its exact parameter list with createWXPayOrder. device_type and time are Int and go
    // out as decimal text in the form.
    @FormUrlEncoded @POST("order/alipay")
    suspend fun createAliPayOrder(@Field("order_type") order_type: String, @Field("course_id") course_id: String,
        @Field("course_video_id") course_video_id: String, @Field("user_token") user_token: String, @Field("vip_type") vip_type: String,
        @Field("device_type") device_type: Int, @Field("time") time: Int): JsonObject
    @FormUrlEncoded @POST("order/wxpay")
    suspend fun createWXPayOrder(@Field("order_type") order_type: String, @Field("course_id") course_id: String,
        @Field("course_video_id") course_video_id: String, @Field("user_token") user_token: String, @Field("vip_type") vip_type: String,
        @Field("device_type") device_type: Int, @Field("time") time: Int): JsonObject
    // The parameters are non-null, so all seven fields are always posted, with empty strings sent
    // as empty values rather than left out.
    @FormUrlEncoded @POST("login")
    suspend fun login(@Field("login_type_status") login_type_status: String, @Field("login_type") login_type: String,
        @Field("login_account") login_account: String, @Field("wx_openid") wx_openid: String, @Field("tc_authorization") tc_authorization: String,
        @Field("inviter_id") inviter_id: String, @Field("device_id") device_id: String): JsonObject
    @FormUrlEncoded @POST("active")
    suspend fun active(@Field("user_token") user_token: String, @Field("active_cod") active_cod: String,
        @Field("device_id") device_id: String): JsonObject
    @GET("captcha")
    suspend fun getCaptcha(@Query("account_id") account_id: String): JsonObject
    @FormUrlEncoded @POST("course/join")
    suspend fun joinCourse(@Field("user_token") user_token: String, @Field("course_id") course_id: String,
        @Field("invite_user_id") invite_user_id: String, @Field("device_id") device_id: String): JsonObject
    // minor_ta_rate is typed as a string, so any numeric meaning is left to the server.
    @FormUrlEncoded @POST("minor/report")
    suspend fun reportMinor(@Field("minor_ta_rate") minor_ta_rate: String, @Field("minor_ta_type") minor_ta_type: String,
        @Field("user_token") user_token: String): JsonObject
}

/*
 * Builds and caches three Retrofit RestService proxies over one endpoint interface, and also holds
 * two Gson instances. getMsgService targets the SIM service address. getRestService and
 * getRestNormalService both target the base address and differ only in headers: the first sends
 * Accept alone, while the second also fixes Content-Type to JSON. Each getter builds its proxy on
 * its first call, with a fresh OkHttp client, basic logging and the null-serializing Gson, and
 * returns the same static instance after that. Callers pick a service and call a RestService
 * method; its relative path resolves against that service's address, and its result arrives in the
 * Callback passed in.
 */
package com.fenvitec.yadea.rest;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenvitec.yadea.beans.SimMsgRequest;
import com.fenvitec.yadea.rest.model.AccountListResponse;
import com.fenvitec.yadea.rest.model.AddRequest;
import com.fenvitec.yadea.rest.model.AdvertisementParams;
import com.fenvitec.yadea.rest.model.AdvertisementResponse;
import com.fenvitec.yadea.rest.model.CommentListRequestParams;
import com.fenvitec.yadea.rest.model.CommentListResponse;
import com.fenvitec.yadea.rest.model.FriendActionsRequest;
import com.fenvitec.yadea.rest.model.GroupCreateRequest;
import com.fenvitec.yadea.rest.model.ListUserRequest;
import com.fenvitec.yadea.rest.model.LoginRequest;
import com.fenvitec.yadea.rest.model.RankRequestParams;
import com.fenvitec.yadea.rest.model.NewRankResponse;
import com.fenvitec.yadea.rest.model.RankResponse;
import com.fenvitec.yadea.rest.model.ResourceCommentRequest;
import com.fenvitec.yadea.rest.model.ResourceCommentResponse;
import com.fenvitec.yadea.rest.model.ResourceFetchParams;
import com.fenvitec.yadea.rest.model.ResourceFetchResponse;
import com.fenvitec.yadea.rest.model.RestResponse;
import com.fenvitec.yadea.rest.model.RtResourceListRequest;
import com.fenvitec.yadea.rest.model.RangeListParams;
import com.fenvitec.yadea.rest.model.SearchResponse;
import com.fenvitec.yadea.rest.model.SearchUserRequest;
import com.fenvitec.yadea.rest.model.ThirdPartyLoginRequest;
import com.fenvitec.yadea.rest.model.request.AllMessageRequest;
import com.fenvitec.yadea.rest.model.request.BindUsersRequest;
import com.fenvitec.yadea.rest.model.request.BindVehicleRequest;
import com.fenvitec.yadea.rest.model.request.FetchBindVehiclesRequest;
import com.fenvitec.yadea.rest.model.request.FetchVehicleBatteryHistoryRequest;
import com.fenvitec.yadea.rest.model.request.FetchVehicleDriveHistoryRequest;
import com.fenvitec.yadea.rest.model.request.GetAccountRequest;
import com.fenvitec.yadea.rest.model.request.GetRtResourceCountRequest;
import com.fenvitec.yadea.rest.model.request.ListVehicleIdRequest;
import com.fenvitec.yadea.rest.model.request.NotificRequest;
import com.fenvitec.yadea.rest.model.request.RepairFetchRequest;
import com.fenvitec.yadea.rest.model.request.ResStatisticsRequest;
import com.fenvitec.yadea.rest.model.request.ResourceListByAccountRequest;
import com.fenvitec.yadea.rest.model.request.RtBlacklistRequest;
import com.fenvitec.yadea.rest.model.request.RtDeLikeResourceRequest;
import com.fenvitec.yadea.rest.model.request.RtDelResourceRequest;
import com.fenvitec.yadea.rest.model.request.RtLeaveNoteListRequest;
import com.fenvitec.yadea.rest.model.request.RtLeaveNoteNewRequest;
import com.fenvitec.yadea.rest.model.request.RtLikeResourceRequest;
import com.fenvitec.yadea.rest.model.request.SetBatteryAlarmRequest;
import com.fenvitec.yadea.rest.model.request.SetGeoFenceRequest;
import com.fenvitec.yadea.rest.model.request.UpdateGeoRequest;
import com.fenvitec.yadea.rest.model.request.UserLoginRequest;
import com.fenvitec.yadea.rest.model.request.UserRegisterRequest;
import com.fenvitec.yadea.rest.model.request.YadeaCommonRequest;
import com.fenvitec.yadea.rest.model.response.GetAccountResponse;
import com.fenvitec.yadea.rest.model.response.MileageSummaryRankingResponse;
import com.fenvitec.yadea.rest.model.response.MileageSummaryResponse;
import com.fenvitec.yadea.rest.model.response.RtBlacklistResponse;
import com.fenvitec.yadea.rest.model.response.RtDelResourceResponse;
import com.fenvitec.yadea.rest.model.response.RtResourceDelikeResponse;
import com.fenvitec.yadea.rest.model.response.RtResourceLikeResponse;
import com.fenvitec.yadea.rest.model.response.RtResourceNoteListResponse;
import com.fenvitec.yadea.rest.model.response.RtResourceNoteNewResponse;
import com.fenvitec.yadea.rest.model.response.RtResourcesCountResponse;
import com.fenvitec.yadea.rest.model.response.RtResourcesList4AccountResponse;
import com.fenvitec.yadea.rest.model.response.RtResourcesListResponse;
import com.fenvitec.yadea.rest.model.response.SyncTrackListResponse;
import com.fenvitec.yadea.support.Constants;
import com.squareup.okhttp.OkHttpClient;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.http.QueryMap;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

public class RestClient {

    /**
     * Both base-address adapters resolve their paths against this value; the message service uses
     * Constants.SIM_SERVICE_URI instead.
     */
    private static final String BASE_URL = Constants.BASE_URI;

    /**
     * Cached proxies, each null until its getter first runs; from then on the one built instance
     * is returned to every caller.
     */
    private static RestService msgCardService;
    private static RestService restService;
    private static RestService restNormalService;
    /**
     * Used as the converter by all three adapters. serializeNulls writes null fields as JSON null
     * instead of dropping them, so an unset field in a request object still sends its key. In the
     * pattern the quoted Z is a literal letter, not a zone offset, so the text carries no offset
     * of its own.
     */
    private static Gson mGson = new GsonBuilder()
            .setDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS'Z'")
            .serializeNulls().create();
    /**
     * Same date pattern but without serializeNulls, so null fields are left out of the JSON; no
     * adapter here converts with it, and it is only returned by getGsonNull.
     */
    private static Gson mGson2 = new GsonBuilder()
            .setDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS'Z'").create();

    private static RequestInterceptor restInterceptor = new RequestInterceptor() {
        @Override
        public void intercept(RequestInterceptor.RequestFacade request) {
            request.addHeader("Content-Type", "application/json");
            request.addHeader("Accept", "application/json");
        }
    };

    private static RequestInterceptor restFormInterceptor = new RequestInterceptor() {
        @Override
        public void intercept(RequestInterceptor.RequestFacade request) {
            request.addHeader("Accept", "application/json");
        }
    };

    /**
     * Builds msgCardService. It differs from createRestFormClient only in the endpoint, so a
     * relative path such as the SIM info one resolves against the SIM service address instead of
     * the base address.
     */
    private static void createRestFormClients() {
        // Create OkHttp client
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setReadTimeout(60, TimeUnit.SECONDS);
        okHttpClient.setConnectTimeout(60, TimeUnit.SECONDS);
        // The write timeout is twice the read and connect ones, giving request bodies, including
        // multipart file uploads, up to 120 seconds to be sent.
        okHttpClient.setWriteTimeout(120, TimeUnit.SECONDS);

        // BASIC logging records each request's method and URL, and each response's status and
        // elapsed time.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .setEndpoint(Constants.SIM_SERVICE_URI)
                .setConverter(new GsonConverter(mGson))
                .setRequestInterceptor(restFormInterceptor)
                .setClient(new OkClient(okHttpClient))
                .build();

        // create returns a proxy that turns every annotated RestService method into an HTTP call
        // on this adapter, so all three services expose the same methods.
        msgCardService = restAdapter.create(RestService.class);
    }

    /**
     * Builds restService with the same client settings and form interceptor as the message
     * service, but on BASE_URL.
     */
    private static void createRestFormClient() {
        // Create OkHttp client
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setReadTimeout(60, TimeUnit.SECONDS);
        okHttpClient.setConnectTimeout(60, TimeUnit.SECONDS);
        okHttpClient.setWriteTimeout(120, TimeUnit.SECONDS);

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .setEndpoint(BASE_URL)
                .setConverter(new GsonConverter(mGson))
                .setRequestInterceptor(restFormInterceptor)
                .setClient(new OkClient(okHttpClient))
                .build();

        restService = restAdapter.create(RestService.class);
    }

    /**
     * Builds the message service on the first call only; later calls return the cached proxy
     * without rebuilding it.
     */
    public static RestService getMsgService() {
        if (msgCardService == null) {
            createRestFormClients();
        }

        return msgCardService;
    }

    /**
     * Builds restNormalService, the only adapter that uses the JSON interceptor; the endpoint,
     * timeouts and converter match createRestFormClient.
     */
    private static void createRestNormalClient() {
        // Create OkHttp client
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setReadTimeout(60, TimeUnit.SECONDS);
        okHttpClient.setConnectTimeout(60, TimeUnit.SECONDS);
        okHttpClient.setWriteTimeout(120, TimeUnit.SECONDS);

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .setEndpoint(BASE_URL)
                .setConverter(new GsonConverter(mGson))
                .setRequestInterceptor(restInterceptor)
                .setClient(new OkClient(okHttpClient))
                .build();

        restNormalService = restAdapter.create(RestService.class);
    }

    /**
     * Returns the base-address service whose requests carry only Accept, leaving Content-Type to
     * each body. It is built on the first call and cached.
     */
    public static RestService getRestService() {
        if (restService == null) {
            createRestFormClient();
        }
        return restService;
    }
    
    /**
     * Returns the base-address service whose requests state JSON in both Content-Type and Accept.
     * It is built and cached on its own, apart from the other two.
     */
    public static RestService getRestNormalService() {
        if (restNormalService == null) {
            createRestNormalClient();
        }
        return restNormalService;
    }

    public static Gson getGson() {
        return mGson;
    }

    /**
     * Returns the Gson that omits null fields; the name refers to that difference from getGson,
     * not to a null result.
     */
    public static Gson getGsonNull() {
        return mGson2;
    }

    /**
     * Each method returns void and takes a Callback as its last argument, which Retrofit treats as
     * an asynchronous call. The request runs off the calling thread, and either the converted body
     * or a RetrofitError is delivered to the callback. Each annotation value is a path relative to
     * the endpoint of whichever adapter created the proxy.
     */
    public interface RestService {
        /**
         * Most calls in this first group share the generic RestResponse callback type rather than
         * a response class of their own.
         */
        @POST("/yadea/v1/machine/bind/machine")
        void bindVehicle(@Body BindVehicleRequest request, Callback<RestResponse> cb);

        @POST("/yadea/v1/machine/bind/list")
        void fetchBindVehicles(@Body FetchBindVehiclesRequest request, Callback<RestResponse> cb);

        @GET("/yadea/v1/machine/today/{sn}")
        void fetchVehicleTodayState(@Path("sn") String sn,Callback<RestResponse> cb);

        @POST("/yadea/v1/machine/battery/charge_his")
        void fetchVehicleBatteryHistory(@Body FetchVehicleBatteryHistoryRequest request, Callback<RestResponse> cb);

        @POST("/yadea/v1/machine/routeinfo/get")
        void fetchVehicleDriveHistory(@Body FetchVehicleDriveHistoryRequest request, Callback<RestResponse> cb);

        /**
         * The day summary and month summary calls post the same request type to different paths,
         * so only the path selects the period.
         */
        @POST("/yadea/v1/machine/sum/day")
        void fetchVehicleDriveDayState(@Body YadeaCommonRequest request, Callback<RestResponse> cb);

        @POST("/yadea/v1/machine/sum/mon")
        void fetchVehicleDriveMonthState(@Body YadeaCommonRequest request, Callback<RestResponse> cb);

        @POST("/yadea/v1/machine/sn/list")
        void listVehicleId(@Body ListVehicleIdRequest request, Callback<RestResponse> cb);

        @POST("/yadea/v1/machine/local_impl")
        void vehicleLocation(@Body YadeaCommonRequest request, Callback<RestResponse> cb);

        @POST("/yadea/v1/machine/battery/status_impl")
        void batterStatus(@Body YadeaCommonRequest request, Callback<RestResponse> cb);

        @POST("/yadea/v1/machine/getweilan/impl")
        void getGeofence(@Body YadeaCommonRequest request, Callback<RestResponse> cb);

        /**
         * The fence and battery-alarm settings each use a get path and a set path. The get forms
         * take only the common request, while the set forms take a dedicated request type.
         */
        @POST("/yadea/v1/machine/setweilan/impl")
        void setGeofence(@Body SetGeoFenceRequest request, Callback<RestResponse> cb);

        @POST("/yadea/v1/machine/getdianliang/impl")
        void getBatteryAlarm(@Body YadeaCommonRequest request, Callback<RestResponse> cb);

        @POST("/yadea/v1/machine/setdianliang/impl")
        void setBatteryAlarm(@Body SetBatteryAlarmRequest request, Callback<RestResponse> cb);

        /**
         * The path resolves against whichever service is used, so this call reaches the SIM
         * service address only when it is made through getMsgService.
         */
        @POST("/yadea/v1/machines/simplesmart/machine/siminfov2")
        void getSIMmsg(@Body SimMsgRequest request, Callback<RestResponse> cb);


        @POST("/yadea/v1/machine/bind/user")
        void getBindUserList(@Body BindUsersRequest request, Callback<RestResponse> cb);

        @POST("/yadea/v1/machine/yadeafault/status/impl")
        void getFault(@Body YadeaCommonRequest request, Callback<RestResponse> cb);

        @POST("/yadea/v1/system/stores")
        void fetchRepairStores(@Body RepairFetchRequest request, Callback<RestResponse> cb);


        @POST("/yadea/v1/xinge/down")
        void getNotificMsg(@Body NotificRequest request, Callback<RestResponse> cb);

        // 根据手机号获取验证码
        @GET("/yadea/v1/actors/message/authentication/{mobile}")
        void getCheckCode(@Path("mobile") String mobile,Callback<RestResponse> cb);

        // 用户注册
        @POST("/yadea/v1/actors/app/register")
        void userRegister(@Body UserRegisterRequest request,Callback<RestResponse> cb);

        // 用户登录
        @POST("/yadea/v1/actors/app/login")
        void userLogin(@Body UserLoginRequest request,Callback<RestResponse> cb);

        // 更新用户资料
        @Multipart
        @POST("/yadea/v1/actors/app/update")
        void yadeaUpdate(@Part("avatar")TypedFile avatar, @Part("params") TypedString params, Callback<RestResponse> cb);

        //修改密码
        @POST("/yadea/v1/actors/app/register/modifypassword")
        void userModifyPassword(@Body UserRegisterRequest request,Callback<RestResponse> cb);

        @POST("/yadea/v1/xinge/down/yx")
        void getAllMessage(@Body AllMessageRequest request, Callback<RestResponse> cb);



        @Multipart
        @POST("/usermgmt/v1/accounts/register")
        void register(@Part("params") TypedString params, Callback<RestResponse> cb);

        /**
         * Third-party register and third-party login post the same request type to different
         * paths.
         */
        @POST("/usermgmt/v1/accounts/register3rd")
        void thirdPartyRegister(@Body ThirdPartyLoginRequest params, Callback<RestResponse> cb);

        @POST("/usermgmt/v1/accounts/login3rd")
        void thirdPartyLogin(@Body ThirdPartyLoginRequest params, Callback<RestResponse> cb);

        /**
         * Sends two parts: avatar as a file with the TypedFile's own MIME type, and params as
         * text. yadeaUpdate sends the same two parts to a different path.
         */
        @Multipart
        @POST("/usermgmt/v1/accounts/update")
        void update(@Part("avatar") TypedFile avatar, @Part("params") TypedString params, Callback<RestResponse> cb);

        @POST("/usermgmt/v1/accounts/login")
        void login(@Body LoginRequest request, Callback<RestResponse> cb);

        /**
         * Paging comes from the two query values; for example, page 2 and size 20 give
         * /usermgmt/v1/accounts?page=2&size=20.
         */
        @GET("/usermgmt/v1/accounts")
        void listAccounts(@Query("page") int page, @Query("size") int size, Callback<AccountListResponse> cb);

        @POST("/usermgmt/v1/accounts/search")
        void search(@Body SearchUserRequest request, Callback<SearchResponse> cb);

        @POST("/usermgmt/v1/accounts/obtain")
        void accountGet(@Body GetAccountRequest request, Callback<GetAccountResponse> cb);

        /**
         * Add, accept and reject all post an AddRequest, so the path alone selects the action.
         */
        @POST("/usermgmt/v1/friends/add")
        void add(@Body AddRequest request, Callback<RestResponse> cb);

        @POST("/usermgmt/v1/friends/accept")
        void accept(@Body AddRequest request, Callback<RestResponse> cb);

        @POST("/usermgmt/v1/friends/reject")
        void reject(@Body AddRequest request, Callback<RestResponse> cb);

        @POST("/usermgmt/v1/actions")
        void actions(@Body FriendActionsRequest request, Callback<RestResponse> cb);

        @POST("/usermgmt/v1/accounts/list/geofence")
        void searchNearlyAccounts(@Body RangeListParams request, Callback<AccountListResponse> cb);

        @POST("/usermgmt/v1/accounts/updategeo")
        void updateGeo(@Body UpdateGeoRequest request, Callback<RestResponse> cb);

        @GET("/usermgmt/v1/groups/{groupid}")
        void getGroupDetail(@Path("groupid") String groupid, @Query("im") boolean haveIm, Callback<RestResponse> cb);

        @POST("/usermgmt/v1/groups/new")
        void newGroup(@Body GroupCreateRequest request, Callback<RestResponse> cb);

        @POST("/usermgmt/v1/friends/list")
        void listUser(@Body ListUserRequest request, Callback<RestResponse> cb);

        /**
         * Four text parts carry the sender, the target type, the target id and the message. All
         * four are TypedString, so numeric ids have to be turned into strings before the call.
         */
        @Multipart
        @POST("/usermgmt/v1/messages")
        void sendMessage(@Part("accountId") TypedString accountId,
                         @Part("targetType") TypedString targetType, @Part("targetId") TypedString targetId,
                         @Part("message") TypedString message, Callback<RestResponse> cb);

        @POST("/roadtrust/v1/resources/fetch")
        void fetchOneResource(@Body ResourceFetchParams param, Callback<ResourceFetchResponse> cb);

        /**
         * Posts to the same path as rtResourceNewNote, and getCommentList shares a path with
         * rtResourceListNote. Each method in these pairs decodes the reply into its own response
         * class.
         */
        @POST("/roadtrust/v1/notes/new")
        void addResourceComment(@Body ResourceCommentRequest param, Callback<ResourceCommentResponse> cb);

        @POST("/roadtrust/v1/notes/list")
        void getCommentList(@Body CommentListRequestParams param, Callback<CommentListResponse> cb);

        @POST("/tinterest/v1/advertisinges/getone")
        void getAdvertisementData(@Body AdvertisementParams param, Callback<AdvertisementResponse> cb);

        /**
         * Sends accountId as a single query value; mileageSummaryForFriends uses the same path
         * with a query map instead.
         */
        @GET("/usermgmt/v1/mileages/summaries")
        void getRanking(@Query("accountId") String accountId, Callback<RankResponse> callback);

        @POST("/usermgmt/v1/mileages/new")
        void sendNewRanking(@Body RankRequestParams params, Callback<NewRankResponse> callback);

        /**
         * Takes the account id in the path and two parts: params as text and file as the
         * TypedFile's contents. syncTracksList reads from the same path with GET.
         */
        @Multipart
        @POST("/roadtrust/v1/accounts/{id}/routes")
        void uploadRoadTrust(@Path("id") String accountId, @Part("params") TypedString params, @Part("file") TypedFile path, Callback<RestResponse> cb);

        @GET("/usermgmt/v1/mileages/summaries/ranking")
        void mileageSummaryRanking(@Query("accountId") String accountId, Callback<MileageSummaryRankingResponse> callback);

        /**
         * The path already carries forSelf=true, and the map entries are appended after it, so a
         * map holding accountId 7 gives summaries?forSelf=true&accountId=7.
         */
        @GET("/usermgmt/v1/mileages/summaries?forSelf=true")
        void mileageSummaryForAccount(@QueryMap Map<String, String> options, Callback<MileageSummaryResponse> callback);

        /**
         * Same path without the fixed flag. Every map entry becomes one query pair, so an empty
         * map requests the bare summaries path.
         */
        @GET("/usermgmt/v1/mileages/summaries")
        void mileageSummaryForFriends(@QueryMap Map<String, String> options, Callback<MileageSummaryResponse> callback);

        //sync track list
        @GET("/roadtrust/v1/accounts/{id}/routes")
        void syncTracksList(@Path("id") String accountId, Callback<SyncTrackListResponse> callback);

        @POST("/roadtrust/v1/resources/list")
        void rtResourceList(@Body RtResourceListRequest params, Callback<RtResourcesListResponse> callback);

        @POST("/roadtrust/v1/resources/get")
        void rtResourceListByAccount(@Body ResourceListByAccountRequest params, Callback<RtResourcesList4AccountResponse> callback);

        @POST("/roadtrust/v1/notes/list")
        void rtResourceListNote(@Body RtLeaveNoteListRequest params, Callback<RtResourceNoteListResponse> callback);

        @POST("/roadtrust/v1/notes/new")
        void rtResourceNewNote(@Body RtLeaveNoteNewRequest params, Callback<RtResourceNoteNewResponse> callback);

        /**
         * POST here and PUT in rtUpdateBlacklist use the same path and request type; only the HTTP
         * method differs between them.
         */
        @POST("/roadtrust/v1/accounts/{accountId}/blacklists")
        void rtAddBlacklist(@Path("accountId") String accountId, @Body RtBlacklistRequest params, Callback<RtBlacklistResponse> callback);

        @PUT("/roadtrust/v1/accounts/{accountId}/blacklists")
        void rtUpdateBlacklist(@Path("accountId") String accountId, @Body RtBlacklistRequest params, Callback<RtBlacklistResponse> callback);

        @POST("/roadtrust/v1/resources/count")
        void rtResourcesCount(@Body GetRtResourceCountRequest params, Callback<RtResourcesCountResponse> callback);

        /**
         * Vote and devote use separate paths, each with its own request and response class.
         */
        @POST("/roadtrust/v1/resources/vote")
        void resourceLike(@Body RtLikeResourceRequest params, Callback<RtResourceLikeResponse> callback);

        @POST("/roadtrust/v1/resources/devote")
        void resourceDelike(@Body RtDeLikeResourceRequest params, Callback<RtResourceDelikeResponse> callback);

        @POST("/roadtrust/v1/resources/delete")
        void rtDeleteResource(@Body RtDelResourceRequest params, Callback<RtDelResourceResponse> callback);

        /**
         * Decodes into the generic RestResponse rather than into a call-specific class like the
         * calls just above it.
         */
        @POST("/roadtrust/v1/resstatistics")
        void resStatistics(@Body ResStatisticsRequest params, Callback<RestResponse> callback);
    }
}

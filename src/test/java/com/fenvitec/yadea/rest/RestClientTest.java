/*
 * Calls RestClient's Retrofit services directly against the AppServer and checks the seeded
 * answers for SIM cards, the users of a vehicle, fault status, and paged notifications and
 * messages. call hands a Callback to the request and runs the main looper until the callback has
 * fired. It returns either the data converted to the test's type or the RetrofitError.
 */
package com.fenvitec.yadea.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.fenvitec.yadea.Host;
import com.fenvitec.yadea.beans.SimMsgBackBean;
import com.fenvitec.yadea.beans.SimMsgRequest;
import com.fenvitec.yadea.rest.model.RestResponse;
import com.fenvitec.yadea.rest.model.request.AllMessageRequest;
import com.fenvitec.yadea.rest.model.request.BindUsersRequest;
import com.fenvitec.yadea.rest.model.request.NotificRequest;
import com.fenvitec.yadea.rest.model.request.YadeaCommonRequest;
import com.fenvitec.yadea.rest.model.response.AllMessageBackBean;
import com.fenvitec.yadea.rest.model.response.NotificBackBean;
import com.fenvitec.yadea.rest.model.response.VehicleYadeaFaultResponse;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The jobs whose screens call RestClient's services directly, against the app server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RestClientTest {

    /**
     * Whatever mData holds is written back to JSON and parsed with the caller's Type, so the
     * result has the test's bean type whatever RestResponse declares. On failure the RetrofitError
     * itself is stored, and the unchecked cast hands it back as T; assigning it to a typed
     * variable then throws ClassCastException at the call site.
     */
    private static <T> T call(java.util.function.Consumer<Callback<RestResponse>> request, java.lang.reflect.Type type) throws Exception {
        AtomicReference<Object> answer = new AtomicReference<>();
        request.accept(new Callback<RestResponse>() {
            @Override
            public void success(RestResponse restResponse, Response response) {
                answer.set(RestClient.getGson().fromJson(RestClient.getGson().toJson(restResponse.mData), type));
            }

            @Override
            public void failure(RetrofitError error) {
                answer.set(error);
            }
        });
        // The callback runs on the main looper during runUntil's idles; the AtomicReference
        // carries the value out of the anonymous class.
        Host.runUntil(() -> answer.get() != null);
        return (T) answer.get();
    }

    @Test
    public void simCardsOfTheAccount() throws Exception {
        SimMsgRequest request = new SimMsgRequest();
        request.userid = "10001";
        // The anonymous TypeToken subclass captures List<SimMsgBackBean>, a generic type that a
        // class literal cannot express.
        List<SimMsgBackBean> cards = call(cb -> RestClient.getMsgService().getSIMmsg(request, cb), new TypeToken<List<SimMsgBackBean>>() {}.getType());
        assertEquals(1, cards.size());
        assertEquals("YD2019A0000001", cards.get(0).getSn());
        assertEquals("460001234567801", cards.get(0).getImsi());
        assertEquals("2027-06-30", cards.get(0).getExpiry_date());
    }

    @Test
    public void usersOfAVehicle() throws Exception {
        BindUsersRequest request = new BindUsersRequest();
        request.sn = "YD2019A0000001";
        request.snCpy = 1;
        List<BindUsers> users = call(cb -> RestClient.getRestService().getBindUserList(request, cb), new TypeToken<List<BindUsers>>() {}.getType());
        // Two users are bound to the vehicle, and the second one's mobile is checked.
        assertEquals(2, users.size());
        assertEquals("13800000002", users.get(1).mobile);
    }

    @Test
    public void faultStatus() throws Exception {
        YadeaCommonRequest request = new YadeaCommonRequest();
        request.sn = "YD2019A0000001";
        request.sncpy = 1;
        VehicleYadeaFaultResponse fault = call(cb -> RestClient.getRestService().getFault(request, cb), VehicleYadeaFaultResponse.class);
        assertFalse(fault.isOk());
        assertEquals(1, fault.horn);
        assertEquals(0, fault.beam);
    }

    @Test
    public void notificationAndMessagePages() throws Exception {
        NotificRequest notific = new NotificRequest();
        notific.sn = "YD2019A0000001";
        notific.sncpy = 1;
        // A page size of 2 over three seeded notifications: page 0 returns two and page 1 the
        // remaining one, so pagenumber counts from zero.
        notific.pagesize = 2;
        notific.pagenumber = 0;
        List<NotificBackBean> first = call(cb -> RestClient.getRestService().getNotificMsg(notific, cb), new TypeToken<List<NotificBackBean>>() {}.getType());
        assertEquals("围栏告警", first.get(0).getMsgtype());
        assertEquals(2, first.size());
        notific.pagenumber = 1;
        List<NotificBackBean> second = call(cb -> RestClient.getRestService().getNotificMsg(notific, cb), new TypeToken<List<NotificBackBean>>() {}.getType());
        assertEquals("充电完成", second.get(0).getMsgtype());
        assertEquals(1, second.size());

        AllMessageRequest all = new AllMessageRequest();
        all.userId = "YD2019A0000001";
        all.sncpy = 1;
        // A page size of 10 exceeds the two seeded messages, so a single page returns them all.
        all.pagesize = 10;
        all.pagenumber = 0;
        List<AllMessageBackBean> messages = call(cb -> RestClient.getRestService().getAllMessage(all, cb), new TypeToken<List<AllMessageBackBean>>() {}.getType());
        assertEquals(2, messages.size());
        assertEquals("2026-11-20 18:05:00", messages.get(0).getDotime());
    }
}

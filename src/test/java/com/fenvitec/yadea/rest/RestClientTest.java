package com.fenvitec.yadea.rest;

import static org.junit.Assert.assertEquals;

import com.fenvitec.yadea.Host;
import com.fenvitec.yadea.beans.SimMsgBackBean;
import com.fenvitec.yadea.beans.SimMsgRequest;
import com.fenvitec.yadea.rest.model.RestResponse;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

@RunWith(RobolectricTestRunner.class)
public class RestClientTest {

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
        Host.runUntil(() -> answer.get() != null);
        return (T) answer.get();
    }

    @Test
    public void simCardsOfTheAccount() throws Exception {
        SimMsgRequest request = new SimMsgRequest();
        request.userid = "10001";
        List<SimMsgBackBean> cards = call(cb -> RestClient.getMsgService().getSIMmsg(request, cb), new TypeToken<List<SimMsgBackBean>>() {}.getType());
        assertEquals(1, cards.size());
        assertEquals("YD2019A0000001", cards.get(0).getSn());
        assertEquals("460001234567801", cards.get(0).getImsi());
        assertEquals("2027-06-30", cards.get(0).getExpiry_date());
    }
}

/*
 * Helpers for Retrofit errors and bodies. displayError(RetrofitError) shows a short toast chosen
 * by the error kind: statuses 400, 404 and 500 get their own strings, and other HTTP statuses join
 * a generic string with the status and reason. The byte helpers unwrap a response body and wrap a
 * payload.
 */
package com.fenvitec.yadea.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.fenvitec.yadea.R;
import com.fenvitec.yadea.support.GlobalContext;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class RetrofitUtils {

  public static void displayError(RetrofitError e) {

    // Uses the application context so no activity is needed, but Toast still needs a thread with a
    // Looper, normally the main thread.
    Context context = GlobalContext.getGlobalContext();

    switch (e.getKind()) {
      case NETWORK:
        Toast.makeText(context, context.getString(R.string.NETWORK), Toast.LENGTH_SHORT).show();
        break;
      case CONVERSION:
        Toast.makeText(context, context.getString(R.string.CONVERSION), Toast.LENGTH_SHORT).show();
        break;
      case HTTP:
        // Only HTTP errors are read for a response here, since that kind carries the server's
        // status.
        switch (e.getResponse().getStatus()) {
          case 400:
            Toast.makeText(context, context.getString(R.string.HTTP_400), Toast.LENGTH_SHORT).show();
            break;
          case 500:
            Toast.makeText(context, e.getResponse().getReason() + " ：" + context.getString(R.string.HTTP_500), Toast.LENGTH_SHORT).show();
            break;
          case 404:
            Toast.makeText(context, context.getString(R.string.HTTP_404), Toast.LENGTH_SHORT).show();
            break;
          default:
            // Example: 403 with reason "Forbidden" shows the HTTP string followed by
            // "403Forbidden", with no separator.
            Toast.makeText(context, context.getString(R.string.HTTP) + String.valueOf(e.getResponse().getStatus()) +
                    e.getResponse().getReason(), Toast.LENGTH_SHORT).show();
            break;
        }
        break;

      case UNEXPECTED:
        // Shows the exception's own message, which can be null.
        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        break;
    }
  }

  public static void displayError(Activity activity, RetrofitError e) {
    Context context = GlobalContext.getGlobalContext();

    switch (e.getKind()) {
      case NETWORK:
        break;
      case CONVERSION:
        break;
      case HTTP:
        break;
      case UNEXPECTED:
        break;
    }
  }

  public static byte[] getByteArrayFromResponse(Response response) {
    // The cast needs the body to be a TypedByteArray; any other body type throws
    // ClassCastException.
    TypedByteArray input = (TypedByteArray) response.getBody();
    byte[] bytes = input.getBytes();
    return bytes;
  }

  public static TypedByteArray toTypedByteArray(byte[] payload) {
    // Marks the raw payload as generic binary.
    return new TypedByteArray("application/octet-stream", payload);
  }
}

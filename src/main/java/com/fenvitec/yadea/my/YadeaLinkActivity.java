/*
 * Shows one of four link pages chosen by the "link" extra, each with a toolbar title, a label and
 * an image. Ids 1 and 4 encode a link string into a 250x250 QR bitmap here, while ids 2 and 3 load
 * a bundled image with Picasso. Any other id leaves the title, label and image unset. A long press
 * decodes the bitmap currently in the image view with ZXing. It opens the decoded text through
 * ACTION_VIEW when it is an http or https address.
 */
package com.fenvitec.yadea.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.fenvitec.tboard.ActivityBase;
import com.fenvitec.tboard.ui.tools.L;
import com.fenvitec.yadea.R;
import com.fenvitec.yadea.support.GlobalContext;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class YadeaLinkActivity extends ActivityBase {

    @Bind(R.id.image_qr)
    ImageView qrView;
    @Bind(R.id.scroll_container)
    ScrollView mScrollView;
    @Bind(R.id.target)
    TextView targetView;

    private int mLinkId;
    private final int QR_WIDTH = 250;
    private final int QR_HEIGHT = 250;

    public static Intent newIntent(int linkId) {
        Intent intent = new Intent(GlobalContext.getGlobalContext(), YadeaLinkActivity.class);
        intent.putExtra("link", linkId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yadea_link);
        ButterKnife.bind(this);
        OverScrollDecoratorHelper.setUpOverScroll(mScrollView);
        // Defaults to 1, the after-sale page, when the extra is absent.
        int linkId = getIntent().getIntExtra("link", 1);

        if (linkId == 1) {
            initToolbar(R.string.yadea_after_sale_service);
            targetView.setText(R.string.yadea_after_sale_service);
            createQRImage(getString(R.string.yadea_after_sale_service_link));
        } else if (linkId == 2) {
            initToolbar(R.string.yadea_mall);
            targetView.setText(R.string.yadea_mall);
            Picasso.with(GlobalContext.getGlobalContext()).load(R.mipmap.ic_yadea_mall).centerCrop().fit().into(qrView);
        } else if (linkId == 3) {
            initToolbar(R.string.yadea_electrombile_homepage);
            targetView.setText(R.string.yadea_electrombile_homepage);
            Picasso.with(GlobalContext.getGlobalContext()).load(R.mipmap.ic_yadea_official).centerCrop().fit().into(qrView);
        } else if (linkId == 4) {
            initToolbar(R.string.contact_us);
            targetView.setText(R.string.contact_us);
            createQRImage(getString(R.string.contact_us_link));
        }

        // Returning true marks the long press as handled.
        qrView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                readQR();
                return true;
            }
        });
    }

    /**
     * 生成二维码图片
     *
     * @param url 二维码存储的网址
     */
    public void createQRImage(String url) {
        try {
            // 判断URL合法性
            if (url == null || "".equals(url) || url.length() < 1) {
                return;
            }
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // The hints ask for UTF-8 so non-ASCII text can be encoded. encode throws
            // WriterException on failure, which is only logged and leaves the image unchanged.
            BitMatrix bitMatrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);
            // Row-major fill: module (x, y) goes to index y*250+x, so x=3, y=2 is index 503. Set
            // modules become opaque black and all others opaque white.
            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
            for (int y = 0; y < QR_HEIGHT; y++) {
                for (int x = 0; x < QR_WIDTH; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * QR_WIDTH + x] = 0xff000000;
                    } else {
                        pixels[y * QR_WIDTH + x] = 0xffffffff;
                    }

                }
            }
            Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
            qrView.setImageBitmap(bitmap);
        } catch (WriterException e) {
            L.e(e);
        }
    }

    /**
     * 读取二维码
     */
    private void readQR() {
        Map<DecodeHintType, String> hints = new HashMap<>();
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        // Requires the view to hold a BitmapDrawable. Its pixels are copied into a row-major
        // array, the layout RGBLuminanceSource reads.
        Bitmap bitmap = ((BitmapDrawable) qrView.getDrawable()).getBitmap();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();
        try {
            // decode throws when no QR code is found. That failure, like any other exception here,
            // is only logged.
            Result result = reader.decode(bitmap1, hints);
            String content = result.getText();
            if (content.startsWith("http://") || content.startsWith("https://")) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(content));
                startActivity(intent);
            }
        } catch (Exception e) {
            L.e("readQR()", e);
        }
    }
}

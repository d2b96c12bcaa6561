/*
 * Shares the favourites as QR codes: the favourite ids are read from the person database through a
 * b_2 callback, which hands them on to helper a_2 kind 8 to page them by 50. Each page is shown as
 * one QR code whose text is ",id1,id2,..." encrypted with TextCrypto, as b_2.onScanned reads it
 * back; the previous and next buttons move between pages when there are several.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.inputmethod.b_2;

import com.ant.cctv2022.R;
import com.google.android.gms.internal.ads.TextCrypto;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import storage.db.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

public class ShareFragment extends BackHandlingFragment implements View.OnClickListener {
    public static final int DEFAULT_FLAG = 0;
    public static final int PAGE_SIZE = 50;

    public final List<String> items = new ArrayList<>();
    public int currentPage = 0;
    public int pageCount = 0;
    /** The text of the QR code on show. */
    public String qrText = "";
    public View progressBar = null;
    public ImageView qrView = null;
    public TextView pageView = null;
    public View prevButton = null;
    public View nextButton = null;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_share, container, false);
        v.setClickable(true);
        qrView = v.findViewById(R.id.imgQr);
        pageView = v.findViewById(R.id.tvPage);
        progressBar = v.findViewById(R.id.progressBar);
        prevButton = v.findViewById(R.id.btnPrev);
        nextButton = v.findViewById(R.id.btnNext);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        setControlsVisible(true);
        return v;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        items.clear();
        DatabaseManager.instance.infoDb.query("SELECT id FROM favorite WHERE favorite = 1 ORDER BY id ASC", new b_2(DEFAULT_FLAG, this));
    }

    /** singlePage: all the ids fit on one page, so there is no other page to move to. */
    public final void setControlsVisible(boolean singlePage) {
        int visibility = singlePage || pageCount < 2 ? View.GONE : View.VISIBLE;
        prevButton.setVisibility(visibility);
        nextButton.setVisibility(visibility);
    }

    public final void updateQr() {
        if (pageCount == 0) {
            qrText = "";
            qrView.setImageBitmap(null);
            pageView.setText("");
            return;
        }
        int from = (currentPage - 1) * PAGE_SIZE;
        int to = Math.min(from + PAGE_SIZE, items.size());
        StringBuilder plain = new StringBuilder();
        for (String id : items.subList(from, to)) {
            plain.append(',').append(id);
        }
        qrText = TextCrypto.encrypt(plain.toString(), "");
        pageView.setText(currentPage + " / " + pageCount);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(qrText, BarcodeFormat.QR_CODE, 600, 600);
            int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            qrView.setImageBitmap(Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888));
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onClick(View view) {
        int page = currentPage + (view == nextButton ? 1 : -1);
        if (page >= 1 && page <= pageCount) {
            currentPage = page;
            updateQr();
        }
    }

    @Override
    public final boolean handleBackPressed() {
        return true;
    }
}

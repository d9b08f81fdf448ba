package com.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.atc.libgrid.R;
import com.bean.Object_SMS;
import com.funtion.DialogFuns;
import com.funtion.Pref;

/**
 * The message editor: shows a bubble and a text field; OK draws the text on the bubble.
 */
public class Dialog_MessageCustome extends Dialog {
    private Activity activity;
    private ReadyListener readyListener;
    private Object_SMS item;
    private ImageView img;
    private EditText edMessage;

    public Dialog_MessageCustome(Activity activity, ReadyListener readyListener) {
        super(activity, R.style.DialogTheme2);
        this.activity = activity;
        this.readyListener = readyListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_messagecustome);
        DialogFuns.screenBrightness(this);
        img = findViewById(R.id.img);
        edMessage = findViewById(R.id.edMessage);
        findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyListener.onOk(drawMessage());
                dismiss();
            }
        });
        findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        // Cancel, back and a touch outside all end here.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                readyListener.onCancel();
            }
        });
    }

    /** Called after show(), once the views exist. */
    public void setItem(Object_SMS item) {
        this.item = item;
        img.setImageResource(item.getFull());
    }

    /**
     * The typed text, centred and wrapped to the bubble's width, on a copy of the full bubble, in
     * the item's text colour and the typeface of the asset that pref SMSFont names.
     */
    private Bitmap drawMessage() {
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), item.getFull())
                .copy(Bitmap.Config.ARGB_8888, true);
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(item.getTextColor());
        paint.setTextSize(bitmap.getHeight() / 5f);
        String font = new Pref(activity).getString("SMSFont", null);
        if (font != null) {
            paint.setTypeface(Typeface.createFromAsset(activity.getAssets(), font));
        }
        int margin = bitmap.getWidth() / 10;
        StaticLayout layout = new StaticLayout(edMessage.getText().toString(), paint,
                bitmap.getWidth() - 2 * margin, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(margin, (bitmap.getHeight() - layout.getHeight()) / 2f);
        layout.draw(canvas);
        return bitmap;
    }

    public interface ReadyListener {
        void onOk(Bitmap bitmap);

        void onCancel();
    }
}

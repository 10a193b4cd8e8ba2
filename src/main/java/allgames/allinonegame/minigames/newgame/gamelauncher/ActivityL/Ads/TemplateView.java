package allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Ads;

import allgames.allinonegame.minigames.newgame.gamelauncher.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Shows a native ad in the layout named by the attribute gnt_template_type (gnt_small_template_view
 * or gnt_medium_template_view): headline, body and call to action. Hidden until an ad is bound.
 */
public class TemplateView extends FrameLayout {

    private NativeTemplateStyle styles;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.TemplateView);
        int layout = attributes.getResourceId(R.styleable.TemplateView_gnt_template_type, R.layout.gnt_medium_template_view);
        attributes.recycle();
        LayoutInflater.from(context).inflate(layout, this);
        setVisibility(GONE); // Shown once an ad is bound
    }

    public void setStyles(NativeTemplateStyle styles) {
        this.styles = styles;
    }

    public void setNativeAd(NativeAd nativeAd) {
        ((TextView) findViewById(R.id.primary)).setText(nativeAd.getHeadline());
        ((TextView) findViewById(R.id.secondary)).setText(nativeAd.getBody());
        ((TextView) findViewById(R.id.cta)).setText(nativeAd.getCallToAction());
        setVisibility(VISIBLE);
    }
}

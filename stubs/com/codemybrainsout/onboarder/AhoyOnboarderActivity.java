// Stand-in for Ahoy Onboarder: the cards stacked in a scrolling column above a finish button.
package com.codemybrainsout.onboarder;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

/**
 * Lays all cards out at once in one scrolling column with the finish button always visible,
 * whereas the library pages through the cards one at a time.
 */
public abstract class AhoyOnboarderActivity extends AppCompatActivity {

    private LinearLayout pagesLayout;
    private Button finishButton;
    private List<Integer> colorBackground;
    private Typeface font;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        pagesLayout = new LinearLayout(this);
        pagesLayout.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(pagesLayout);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        finishButton = new Button(this);
        finishButton.setOnClickListener(v -> onFinishButtonPressed());
        root.addView(finishButton);
        setContentView(root);
    }

    public abstract void onFinishButtonPressed();

    public void setFinishButtonTitle(CharSequence title) {
        finishButton.setText(title);
    }

    public void showNavigationControls(boolean show) {
        // This stand-in has no navigation controls.
    }

    public void setColorBackground(List<Integer> colorRes) {
        colorBackground = colorRes;
    }

    public void setFont(Typeface typeface) {
        font = typeface;
        finishButton.setTypeface(typeface);
    }

    public void setOnboardPages(List<AhoyOnboarderCard> pages) {
        for (int i = 0; i < pages.size(); i++) {
            AhoyOnboarderCard card = pages.get(i);
            LinearLayout cardView = new LinearLayout(this);
            cardView.setOrientation(LinearLayout.VERTICAL);
            cardView.setBackgroundColor(ContextCompat.getColor(this, card.backgroundColor));
            ImageView image = new ImageView(this);
            image.setImageResource(card.imageResourceId);
            cardView.addView(image);
            cardView.addView(text(card.title, card.titleColor));
            cardView.addView(text(card.description, card.descriptionColor));
            LinearLayout page = new LinearLayout(this);
            page.setPadding(32, 32, 32, 32);
            page.setBackgroundColor(ContextCompat.getColor(this, colorBackground.get(i)));
            page.addView(cardView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            pagesLayout.addView(page);
        }
    }

    private TextView text(String value, int colorRes) {
        TextView view = new TextView(this);
        view.setText(value);
        view.setTextColor(ContextCompat.getColor(this, colorRes));
        view.setTypeface(font);
        return view;
    }
}

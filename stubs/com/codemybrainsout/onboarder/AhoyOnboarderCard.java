// Stand-in for Ahoy Onboarder's card: a page's title, description, image and colour resources.
package com.codemybrainsout.onboarder;

public class AhoyOnboarderCard {

    final String title;
    final String description;
    final int imageResourceId;
    int backgroundColor;
    int titleColor;
    int descriptionColor;

    public AhoyOnboarderCard(String title, String description, int imageResourceId) {
        this.title = title;
        this.description = description;
        this.imageResourceId = imageResourceId;
    }

    public void setBackgroundColor(int colorRes) {
        backgroundColor = colorRes;
    }

    public void setTitleColor(int colorRes) {
        titleColor = colorRes;
    }

    public void setDescriptionColor(int colorRes) {
        descriptionColor = colorRes;
    }
}

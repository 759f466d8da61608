package com.meldeza.curvy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.meldeza.curvy.activity.Intro;
import com.meldeza.curvy.activity.MainActivity;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * Builds and sets up MainActivity, asserts that it finished itself during setup, and returns
     * the intent it started; callers check which activity that intent names.
     */
    private static Intent launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.isFinishing());
        return shadowOf(main).getNextStartedActivity();
    }

    private static void texts(View v, List<TextView> out) {
        if (v instanceof TextView) {
            out.add((TextView) v);
        }
        // The instanceof test sits in the loop condition, so a leaf view runs no iterations and is
        // never cast.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Runs the fresh start up to the sign-in result and returns the activity Intro starts. */
    private static Intent signIn(int resultCode, Intent data) {
        Intent toIntro = launch();
        assertEquals(Intro.class.getName(), toIntro.getComponent().getClassName());
        Intro intro = Robolectric.buildActivity(Intro.class, toIntro).setup().get();
        List<TextView> views = new ArrayList<>();
        texts(intro.getWindow().getDecorView(), views);
        List<String> shown = new ArrayList<>();
        // shown is filled in the same order as views, so an index found in shown also picks the
        // matching view.
        views.forEach(t -> shown.add(t.getText().toString()));
        assertTrue(shown.containsAll(List.of("Speak", "Track", "Maintain", "I'm in!")));
        Ui.click(views.get(shown.indexOf("I'm in!")));
        // No sign-in screen runs: the request Intro started for a result is answered directly with
        // resultCode and data, as onActivityResult would receive them.
        Intent request = shadowOf(intro).getNextStartedActivityForResult().intent;
        shadowOf(intro).receiveResult(request, resultCode, data);
        // The flag is checked for both the OK and the cancelled path, so Intro must store it
        // whatever the sign-in result.
        assertEquals("1", Paper.book("introduction").read("intro"));
        assertTrue(intro.isFinishing());
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void signedInAccountIsStoredAndLaterStartsOpenHome() {
        // These extras are the keys the sign-in stub reads back to build the account.
        Intent next = signIn(Activity.RESULT_OK, new Intent()
                .putExtra(GoogleSignInAccount.EXTRA_EMAIL, "ann@example.com")
                .putExtra(GoogleSignInAccount.EXTRA_DISPLAY_NAME, "Ann")
                .putExtra(GoogleSignInAccount.EXTRA_PHOTO_URL, "https://example.com/ann.png"));
        assertEquals("Ann", Paper.book("user").read("name"));
        assertEquals("ann@example.com", Paper.book("user").read("email"));
        assertEquals("https://example.com/ann.png", Paper.book("user").read("photo_url"));
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertFalse(home.isFinishing());
        assertNotNull(home.findViewById(R.id.main_edit_text));
    }

    @Test
    public void cancelledSignInMakesGuest() {
        // With null data the stubbed sign-in result carries no account, which should leave a guest
        // user.
        signIn(Activity.RESULT_CANCELED, null);
        // matches needs the whole string to fit, so the email must be exactly the prefix followed
        // by one or more digits.
        assertTrue(Paper.book("user").<String>read("email").matches("curvy_guest_\\d+"));
    }

    @Test
    public void introFlagOtherThanOneOpensIntro() {
        // Any value other than "1" must count as not introduced; "0" stands for all of them.
        Paper.book("introduction").write("intro", "0");
        assertEquals(Intro.class.getName(), launch().getComponent().getClassName());
    }
}

/*
 * Launches TextDeyGoActivity with a main intent on a phone holding two contacts and one inbox
 * message. It then keeps building each screen the current one starts, until none starts another
 * within the wait. It prints the final screen's class and title, followed by the text (or
 * bracketed hint) of each visible text view in its window.
 */
package lorvenor.textdeygolite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lorvenor.textdeygolite.activities.TextDeyGoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start command (README): launches TextDeyGoActivity as the phone would, on a phone with a few
 * contacts and inbox messages, follows the screens it opens and prints the one it reaches.
 */
public class Start extends AppTest {
	@Test
	public void launch() {
		Phone.contact(1, "Ada Obi", "08031112222");
		Phone.contact(2, "Bayo Ade", "08053334444");
		Phone.sms("08031112222", "See you at 6", System.currentTimeMillis());
		Activity screen = Robolectric.buildActivity(TextDeyGoActivity.class,
				new Intent(Intent.ACTION_MAIN)).setup().get();
		Intent next;
		// nextStarted waits up to ten seconds for app threads, so null here means the chain of
		// screens has ended.
		while ((next = nextStarted(screen)) != null) {
			screen = Robolectric.buildActivity(classOf(next), next).setup().get();
		}
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Screen: " + screen.getClass().getSimpleName() + " - " + screen.getTitle());
		print(screen.getWindow().getDecorView());
	}

	@SuppressWarnings("unchecked")
	private static Class<Activity> classOf(Intent intent) {
		try {
			return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void print(View view) {
		// A hidden view's children are skipped along with it.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView tv = (TextView) view;
			// An empty view shows its hint in brackets, such as "[Password]"; a view with neither
			// text nor hint prints nothing.
			String text = tv.getText().length() > 0 ? tv.getText().toString()
					: tv.getHint() == null ? "" : "[" + tv.getHint() + "]";
			if (text.length() > 0) {
				System.out.println("  " + view.getClass().getSimpleName() + ": " + text);
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}

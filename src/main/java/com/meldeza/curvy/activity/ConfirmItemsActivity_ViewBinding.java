/*
 * Binds a ConfirmItemsActivity's views to its fields and click handlers when constructed, and
 * reverses that in unbind. For each id, the constructor looks the view up in source through the
 * Finder, casts it to the field's type, stores it on the target, keeps its own reference, and
 * attaches a debouncing listener that calls the matching handler. Sixteen option images in four
 * groups of four, a back image and a yes layout get handlers, while the list view only gets a
 * field. unbind clears the fields, detaches every listener and then drops the target, so a second
 * call throws.
 */
package com.meldeza.curvy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.meldeza.curvy.R;

/**
 * The type parameter lets a subclass of ConfirmItemsActivity be bound by the same code, since
 * every field and handler is reached through target.
 */
public class ConfirmItemsActivity_ViewBinding<T extends ConfirmItemsActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind finishes, and unbind uses null here as its
   * already-cleared check.
   */
  protected T target;

  /**
   * Each private copy holds a view that got a click listener, so unbind can still reach it to
   * detach the listener after the matching field on target has been nulled.
   */
  private View breakfastOption1View;

  private View breakfastOption2View;

  private View breakfastOption3View;

  private View breakfastOption4View;

  private View lunchOption1View;

  private View lunchOption2View;

  private View lunchOption3View;

  private View lunchOption4View;

  private View eveningOption1View;

  private View eveningOption2View;

  private View eveningOption3View;

  private View eveningOption4View;

  private View dinnerOption1View;

  private View dinnerOption2View;

  private View dinnerOption3View;

  private View dinnerOption4View;

  private View btnBackView;

  private View btnYesView;

  /**
   * source is what the Finder searches for the ids. A required id that is missing or of the wrong
   * type stops construction with an error, and the fields already assigned stay set on target.
   */
  public ConfirmItemsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // One local is reused for every lookup, and each value is copied into its own field before the
    // next lookup replaces it.
    View view;
    // The description string only appears in the error text if b1 is missing, naming both the
    // field and the handler that need it.
    view = finder.findRequiredView(source, R.id.b1, "field 'b1' and method 'onBreakfastOption1Click'");
    // castView checks that the found view is an ImageView, so changing the widget type in the
    // layout fails here rather than later inside the handler.
    target.b1 = finder.castView(view, R.id.b1, "field 'b1'", ImageView.class);
    breakfastOption1View = view;
    // The debouncing listener drops a tap that arrives before the re-enable task posted by the
    // previous tap has run, so a quick double tap on an option reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam turns the clicked View back into an ImageView for the handler's parameter, and
        // the method name and index arguments only label the error if that cast fails.
        target.onBreakfastOption1Click(finder.<ImageView>castParam(p0, "doClick", 0, "onBreakfastOption1Click", 0));
      }
    });
    // b2 to b4 repeat the b1 steps, each with its own id, field, handler and saved view, so adding
    // an option means copying all four steps and the matching unbind lines.
    view = finder.findRequiredView(source, R.id.b2, "field 'b2' and method 'onBreakfastOption2Click'");
    target.b2 = finder.castView(view, R.id.b2, "field 'b2'", ImageView.class);
    breakfastOption2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBreakfastOption2Click(finder.<ImageView>castParam(p0, "doClick", 0, "onBreakfastOption2Click", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.b3, "field 'b3' and method 'onBreakfastOption3Click'");
    target.b3 = finder.castView(view, R.id.b3, "field 'b3'", ImageView.class);
    breakfastOption3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBreakfastOption3Click(finder.<ImageView>castParam(p0, "doClick", 0, "onBreakfastOption3Click", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.b4, "field 'b4' and method 'onBreakfastOption4Click'");
    target.b4 = finder.castView(view, R.id.b4, "field 'b4'", ImageView.class);
    breakfastOption4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBreakfastOption4Click(finder.<ImageView>castParam(p0, "doClick", 0, "onBreakfastOption4Click", 0));
      }
    });
    // l1 to l4 follow the same pattern and call the onLunchOption handlers.
    view = finder.findRequiredView(source, R.id.l1, "field 'l1' and method 'onLunchOption1Click'");
    target.l1 = finder.castView(view, R.id.l1, "field 'l1'", ImageView.class);
    lunchOption1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLunchOption1Click(finder.<ImageView>castParam(p0, "doClick", 0, "onLunchOption1Click", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.l2, "field 'l2' and method 'onLunchOption2Click'");
    target.l2 = finder.castView(view, R.id.l2, "field 'l2'", ImageView.class);
    lunchOption2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLunchOption2Click(finder.<ImageView>castParam(p0, "doClick", 0, "onLunchOption2Click", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.l3, "field 'l3' and method 'onLunchOption3Click'");
    target.l3 = finder.castView(view, R.id.l3, "field 'l3'", ImageView.class);
    lunchOption3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLunchOption3Click(finder.<ImageView>castParam(p0, "doClick", 0, "onLunchOption3Click", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.l4, "field 'l4' and method 'onLunchOption4Click'");
    target.l4 = finder.castView(view, R.id.l4, "field 'l4'", ImageView.class);
    lunchOption4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLunchOption4Click(finder.<ImageView>castParam(p0, "doClick", 0, "onLunchOption4Click", 0));
      }
    });
    // e1 to e4 are bound the same way and call the onEveningOption handlers.
    view = finder.findRequiredView(source, R.id.e1, "field 'e1' and method 'onEveningOption1Click'");
    target.e1 = finder.castView(view, R.id.e1, "field 'e1'", ImageView.class);
    eveningOption1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEveningOption1Click(finder.<ImageView>castParam(p0, "doClick", 0, "onEveningOption1Click", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.e2, "field 'e2' and method 'onEveningOption2Click'");
    target.e2 = finder.castView(view, R.id.e2, "field 'e2'", ImageView.class);
    eveningOption2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEveningOption2Click(finder.<ImageView>castParam(p0, "doClick", 0, "onEveningOption2Click", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.e3, "field 'e3' and method 'onEveningOption3Click'");
    target.e3 = finder.castView(view, R.id.e3, "field 'e3'", ImageView.class);
    eveningOption3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEveningOption3Click(finder.<ImageView>castParam(p0, "doClick", 0, "onEveningOption3Click", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.e4, "field 'e4' and method 'onEveningOption4Click'");
    target.e4 = finder.castView(view, R.id.e4, "field 'e4'", ImageView.class);
    eveningOption4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEveningOption4Click(finder.<ImageView>castParam(p0, "doClick", 0, "onEveningOption4Click", 0));
      }
    });
    // d1 to d4 complete the sixteen option images before the two controls below.
    view = finder.findRequiredView(source, R.id.d1, "field 'd1' and method 'onDinnerOption1Click'");
    target.d1 = finder.castView(view, R.id.d1, "field 'd1'", ImageView.class);
    dinnerOption1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDinnerOption1Click(finder.<ImageView>castParam(p0, "doClick", 0, "onDinnerOption1Click", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.d2, "field 'd2' and method 'onDinnerOption2Click'");
    target.d2 = finder.castView(view, R.id.d2, "field 'd2'", ImageView.class);
    dinnerOption2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDinnerOption2Click(finder.<ImageView>castParam(p0, "doClick", 0, "onDinnerOption2Click", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.d3, "field 'd3' and method 'onDinnerOption3Click'");
    target.d3 = finder.castView(view, R.id.d3, "field 'd3'", ImageView.class);
    dinnerOption3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDinnerOption3Click(finder.<ImageView>castParam(p0, "doClick", 0, "onDinnerOption3Click", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.d4, "field 'd4' and method 'onDinnerOption4Click'");
    target.d4 = finder.castView(view, R.id.d4, "field 'd4'", ImageView.class);
    dinnerOption4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDinnerOption4Click(finder.<ImageView>castParam(p0, "doClick", 0, "onDinnerOption4Click", 0));
      }
    });
    // The field btnBack is found under btn_img_down and its taps go to onDownClick, so renaming
    // that id in the layout means changing both references to it here.
    view = finder.findRequiredView(source, R.id.btn_img_down, "field 'btnBack' and method 'onDownClick'");
    target.btnBack = finder.castView(view, R.id.btn_img_down, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownClick(finder.<ImageView>castParam(p0, "doClick", 0, "onDownClick", 0));
      }
    });
    // The list gets no listener and no saved view, so unbind only nulls its field.
    target.listView = finder.findRequiredViewAsType(source, R.id.list_item, "field 'listView'", ListView.class);
    view = finder.findRequiredView(source, R.id.yes, "field 'btnYes' and method 'onYesClick'");
    // The yes control is a RelativeLayout, so both this cast and the handler's castParam use that
    // type instead of ImageView.
    target.btnYes = finder.castView(view, R.id.yes, "field 'btnYes'", RelativeLayout.class);
    btnYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYesClick(finder.<RelativeLayout>castParam(p0, "doClick", 0, "onYesClick", 0));
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Without this check a second call would fail on the already-nulled saved views instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, any code on the activity that reads b1 through btnYes sees null.
    target.b1 = null;
    target.b2 = null;
    target.b3 = null;
    target.b4 = null;
    target.l1 = null;
    target.l2 = null;
    target.l3 = null;
    target.l4 = null;
    target.e1 = null;
    target.e2 = null;
    target.e3 = null;
    target.e4 = null;
    target.d1 = null;
    target.d2 = null;
    target.d3 = null;
    target.d4 = null;
    target.btnBack = null;
    target.listView = null;
    target.btnYes = null;

    // Each listener holds target and finder, so removing it breaks the view's link back to the
    // activity; the saved copy is used because the target's fields are already null.
    breakfastOption1View.setOnClickListener(null);
    breakfastOption1View = null;
    breakfastOption2View.setOnClickListener(null);
    breakfastOption2View = null;
    breakfastOption3View.setOnClickListener(null);
    breakfastOption3View = null;
    breakfastOption4View.setOnClickListener(null);
    breakfastOption4View = null;
    lunchOption1View.setOnClickListener(null);
    lunchOption1View = null;
    lunchOption2View.setOnClickListener(null);
    lunchOption2View = null;
    lunchOption3View.setOnClickListener(null);
    lunchOption3View = null;
    lunchOption4View.setOnClickListener(null);
    lunchOption4View = null;
    eveningOption1View.setOnClickListener(null);
    eveningOption1View = null;
    eveningOption2View.setOnClickListener(null);
    eveningOption2View = null;
    eveningOption3View.setOnClickListener(null);
    eveningOption3View = null;
    eveningOption4View.setOnClickListener(null);
    eveningOption4View = null;
    dinnerOption1View.setOnClickListener(null);
    dinnerOption1View = null;
    dinnerOption2View.setOnClickListener(null);
    dinnerOption2View = null;
    dinnerOption3View.setOnClickListener(null);
    dinnerOption3View = null;
    dinnerOption4View.setOnClickListener(null);
    dinnerOption4View = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnYesView.setOnClickListener(null);
    btnYesView = null;

    // Cleared last, so any later unbind call sees null and throws.
    this.target = null;
  }
}

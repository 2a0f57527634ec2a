/*
 * Binds the date dialog's calendar, header text and four buttons by id, and fails if any id is
 * missing. The close, previous, next and confirm views get debounced click listeners, and each
 * forwards the clicked view to the dialog's onViewClicked, which switches on its id. Those four
 * views are kept in fields so unbind can remove their listeners after clearing the dialog's view
 * fields.
 */
package com.torrarex.www.xiangbc.ui.discount.jyh;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.calendar.calendar.MonthCalendar;
import com.torrarex.www.xiangbc.R;

public class JYHActionDateDialog_ViewBinding implements Unbinder {
  private JYHActionDateDialog target;

  /**
   * Kept only so unbind can detach the close button's listener. The other three view fields do the
   * same for their buttons.
   */
  private View view2131296779;

  private View view2131296798;

  private View view2131296803;

  private View view2131296522;

  public JYHActionDateDialog_ViewBinding(final JYHActionDateDialog target, View source) {
    this.target = target;

    View view;
    target.mcCalendar = Utils.findRequiredViewAsType(source, R.id.mc_calendar, "field 'mcCalendar'", MonthCalendar.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131296779 = view;
    // DebouncingOnClickListener ignores rapid repeat taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onViewClicked'");
    target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
    view2131296798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The header text is looked up without a listener; the dialog updates it on month changes.
    target.tvYearMonth = Utils.findRequiredViewAsType(source, R.id.tv_year_month, "field 'tvYearMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    view2131296803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_sure, "field 'cvSure' and method 'onViewClicked'");
    target.cvSure = Utils.castView(view, R.id.cv_sure, "field 'cvSure'", CardView.class);
    view2131296522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    JYHActionDateDialog target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mcCalendar = null;
    target.ivClose = null;
    target.ivLast = null;
    target.tvYearMonth = null;
    target.ivNext = null;
    target.cvSure = null;

    // Listeners are removed so the views no longer reference the dialog through the anonymous
    // classes.
    view2131296779.setOnClickListener(null);
    view2131296779 = null;
    view2131296798.setOnClickListener(null);
    view2131296798 = null;
    view2131296803.setOnClickListener(null);
    view2131296803 = null;
    view2131296522.setOnClickListener(null);
    view2131296522 = null;
  }
}

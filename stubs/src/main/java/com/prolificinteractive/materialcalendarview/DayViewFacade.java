// Stand-in for material-calendarview 2.x's DayViewFacade (the served 1.4.3 has no LocalDate API): what decorators set on a day cell (background, selection background, text spans).
package com.prolificinteractive.materialcalendarview;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class DayViewFacade {

    Drawable backgroundDrawable;
    Drawable selectionDrawable;
    final List<Object> spans = new ArrayList<>();

    DayViewFacade() {
    }

    /** Background drawn behind the day. */
    public void setBackgroundDrawable(Drawable drawable) {
        this.backgroundDrawable = drawable;
    }

    /** Background of the day while it is the selected one. */
    public void setSelectionDrawable(Drawable drawable) {
        this.selectionDrawable = drawable;
    }

    /** A span applied to the day's label. */
    public void addSpan(Object span) {
        spans.add(span);
    }

    void reset() {
        backgroundDrawable = null;
        selectionDrawable = null;
        spans.clear();
    }
}

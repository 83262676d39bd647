/*
 * A LinearLayout that keeps one RadioButton selected among its direct RadioButton children and the
 * RadioButtons directly inside child LinearLayouts, storing the selection in checkedId. Taps are
 * handled by touch listeners attached in addView; on finger lift they check the tapped button,
 * uncheck the others and notify checkedListener. Direct children also get checkedChangeListener
 * through HierarchyListener, which records the id and unchecks the previous one, using
 * suppressCheckChange to keep its own setChecked calls from re-entering. check and clearCheck
 * change the selection from code without notifying checkedListener.
 */
package com.ixvomex.lzshbusiness.widght;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

public class CustomRadioGroup extends LinearLayout {
    /**
     * -1 equals View.NO_ID and means nothing is selected.
     */
    private int checkedId = -1;
    private CheckedListener checkedListener;
    /**
     * Set around internal setChecked calls so the CompoundButton callbacks they fire return at
     * once instead of recording another id.
     */
    private boolean suppressCheckChange = false;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    private HierarchyListener hierarchyListener;

    public CustomRadioGroup(Context context) {
        super(context);
        initListeners();

    }

    public CustomRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        checkedId = View.NO_ID;
        initListeners();
    }

    public CustomRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initListeners();
    }

    // 初始化监听
    private void initListeners() {
        checkedChangeListener = new CheckedChangeListener();
        hierarchyListener = new HierarchyListener();
        // Installed on super directly, because the override below would only store it as a
        // delegate.
        super.setOnHierarchyChangeListener(hierarchyListener);
    }

    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        // Outside listeners are kept as a delegate and called after the group's own handling, so
        // the internal listener that wires up added buttons is never replaced.
        hierarchyListener.delegate = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Re-applies an id recorded during inflation to its button with suppression on, so the
        // change listener does not overwrite checkedId while it runs.
        if (checkedId != View.NO_ID) {
            suppressCheckChange = true;
            setChildChecked(checkedId, true);
            suppressCheckChange = false;
            setCheckedId(checkedId);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Listeners are attached when the child is added. For a nested LinearLayout, only the
        // RadioButtons it already holds at that moment get one; buttons added to it later get no
        // touch handling, and deeper levels are not searched.
        if (child instanceof RadioButton) {
            // 为RadioButton添加触摸事件
            ((RadioButton) child).setOnTouchListener(new OnTouchListener() {
                // No setCheckedId call is needed in this branch: when setChecked(true) changes a
                // direct child's state it fires checkedChangeListener, which records the id before
                // checkedListener is notified.
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The selection happens on any ACTION_UP the button receives, whether or not
                    // the finger is still over it.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        // 触摸时将该RadioButton设为选中状态
                        ((RadioButton) child).setChecked(true);
                        // 更新RadioGroup的逻辑
                        uncheckOthers((RadioButton) child);
                        // 触发自定义的监听器（如果有）
                        if (checkedListener != null) {
                            checkedListener.onChecked(CustomRadioGroup.this, child.getId());
                        }
                    }
                    // Consuming every event bypasses the button's own click handling. The check,
                    // the unchecking of others and checkedListener therefore run only on ACTION_UP,
                    // once per tap.
                    return true;
                }
            });
        } else if (child instanceof LinearLayout) {
            // 如果是LinearLayout，给其直接包含的RadioButton添加触摸事件
            LinearLayout layout = (LinearLayout) child;
            int count = layout.getChildCount();
            for (int i = 0; i < count; i++) {
                View innerView = layout.getChildAt(i);
                if (innerView instanceof RadioButton) {
                    RadioButton button = (RadioButton) innerView;
                    button.setOnTouchListener(new OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                                button.setChecked(true); // 将当前内层View对应的RadioButton选中
                                // 更新RadioGroup的逻辑
                                uncheckOthers(button);
                                // Nested buttons have no checkedChangeListener, since
                                // HierarchyListener only handles direct children, so the id is
                                // recorded here.
                                setCheckedId(button.getId());
                                // 触发自定义的监听器（如果有）
                                if (checkedListener != null) {
                                    checkedListener.onChecked(CustomRadioGroup.this, button.getId());
                                }
                            }
                            return true;
                        }
                    });
                }
            }
        }
        // 调用父类的addView以确保View被添加到ViewGroup中
        super.addView(child, index, params);
    }


    /**
     * 取消其他RadioButton的选中状态
     */
    private void uncheckOthers(RadioButton checkedButton) {
        // Walks the same two levels as addView: direct RadioButtons and those directly inside a
        // child LinearLayout. setChecked only fires a callback when the state changes, so buttons
        // that are already unchecked raise no event.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RadioButton) {
                if (child != checkedButton) {
                    ((RadioButton) child).setChecked(false);
                }
            } else if (child instanceof LinearLayout) {
                LinearLayout layout = (LinearLayout) child;
                int count = layout.getChildCount();
                for (int j = 0; j < count; j++) {
                    View innerView = layout.getChildAt(j);
                    if (innerView instanceof RadioButton) {
                        RadioButton button = (RadioButton) innerView;
                        if (button != checkedButton) {
                            button.setChecked(false);
                        }
                    }
                }
            }
        }
    }


    public void check(int id) {
        // don't even bother
        if (id != -1 && id == checkedId) {
            return;
        }

        // There is no suppression here, so on direct children these setChecked calls also run
        // checkedChangeListener; the setCheckedId at the end sets the final value either way. With
        // A checked, check(B) unchecks A, checks B and leaves checkedId as B, without calling
        // checkedListener.
        if (checkedId != -1) {
            setChildChecked(checkedId, false);
        }

        if (id != -1) {
            setChildChecked(id, true);
        }

        setCheckedId(id);
    }

    private void setCheckedId(int id) {
        checkedId = id;
    }

    private void setChildChecked(int id, boolean checked) {
        // findViewById searches all descendants, so ids of buttons nested in inner layouts are
        // found too. A missing id or a view that is not a RadioButton is ignored.
        View child = findViewById(id);
        if (child != null && child instanceof RadioButton) {
            ((RadioButton) child).setChecked(checked);
        }
    }

    /**
     * <p>Returns the identifier of the selected radio button in this group.
     * Upon empty selection, the returned value is -1.</p>
     *
     * @return the unique id of the selected radio button in this group
     * @see #check(int)
     * @see #clearCheck()
     */
    public int getCheckedRadioButtonId() {
        return checkedId;
    }


    private class CheckedChangeListener
            implements CompoundButton.OnCheckedChangeListener {
        /**
         * isChecked is ignored, so any change, including an uncheck, records that button's id.
         * check(), onFinishInflate and a tap on a nested button overwrite checkedId afterwards.
         */
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Returns when the change comes from the group's own suppressed setChecked calls.
            if (suppressCheckChange) {
                return;
            }

            suppressCheckChange = true;
            if (checkedId != -1) {
                setChildChecked(checkedId, false);
            }
            suppressCheckChange = false;

            int id = buttonView.getId();
            setCheckedId(id);
        }
    }


    private class HierarchyListener
            implements OnHierarchyChangeListener {
        private OnHierarchyChangeListener delegate;

        public void onChildViewAdded(View parent, View child) {
            if (parent == CustomRadioGroup.this && child instanceof RadioButton) {
                int id = child.getId();
                // generates an id if it's missing
                if (id == View.NO_ID) {
                    id = child.hashCode();
                    child.setId(id);
                }

                ((RadioButton) child).setOnCheckedChangeListener(checkedChangeListener);
            }

            // The outside listener set through setOnHierarchyChangeListener hears every add,
            // including children this group does not handle.
            if (delegate != null) {
                delegate.onChildViewAdded(parent, child);
            }
        }

        public void onChildViewRemoved(View parent, View child) {
            // Detaching stops a removed button from changing checkedId afterwards.
            if (parent == CustomRadioGroup.this && child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(null);
            }


            if (delegate != null) {
                delegate.onChildViewRemoved(parent, child);
            }
        }

    }


    public void clearCheck() {
        check(View.NO_ID);
    }

    /**
     * checkedListener is only called from the touch listeners, so check, clearCheck and setChecked
     * called from code do not reach it.
     */
    public void setOnCheckedChangeListener(CheckedListener listener) {
        this.checkedListener = listener;
    }

    @Override
    public RadioGroupLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new RadioGroupLayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Any other params type fails this check, so ViewGroup regenerates the params for the
        // child when it is added.
        return p instanceof RadioGroupLayoutParams;
    }

    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new RadioGroupLayoutParams(RadioGroupLayoutParams.WRAP_CONTENT, RadioGroupLayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        // Accessibility services see this class name instead of LinearLayout.
        event.setClassName(CustomRadioGroup.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(CustomRadioGroup.class.getName());
    }

    public interface CheckedListener {
        void onChecked(CustomRadioGroup group, int checkedId);
    }

    public static class RadioGroupLayoutParams extends LinearLayout.LayoutParams {
        public RadioGroupLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public RadioGroupLayoutParams(int w, int h) {
            super(w, h);
        }

        public RadioGroupLayoutParams(int w, int h, float initWeight) {
            super(w, h, initWeight);
        }

        public RadioGroupLayoutParams(ViewGroup.LayoutParams p) {
            super(p);
        }

        public RadioGroupLayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        @Override
        protected void setBaseAttributes(TypedArray a,int widthAttr, int heightAttr) {

            // A child missing layout_width or layout_height gets WRAP_CONTENT instead of the
            // exception getLayoutDimension throws for a missing attribute.
            if (a.hasValue(widthAttr)) {
                width = a.getLayoutDimension(widthAttr, "layout_width");
            } else {
                width = WRAP_CONTENT;
            }

            if (a.hasValue(heightAttr)) {
                height = a.getLayoutDimension(heightAttr, "layout_height");
            } else {
                height = WRAP_CONTENT;
            }
        }
    }
}

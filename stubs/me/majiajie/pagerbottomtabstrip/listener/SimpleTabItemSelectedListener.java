/*
 * Single callback taking index and old.
 */
package me.majiajie.pagerbottomtabstrip.listener;

/**
 * Stand-in for pager-bottom-tab-strip (me.majiajie), which no registry here serves: called when
 * the selected tab changes.
 */
public interface SimpleTabItemSelectedListener {
    void onSelected(int index, int old);
}

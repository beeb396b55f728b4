// Stand-in for the data binding runtime (not served): finds the binding class for a layout. A
// mapper that knows no layout (a module without layouts) keeps these plain answers.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    /**
     * Abstract in the real runtime; unoverridden here, these answer null or 0.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        return null;
    }

    public int getLayoutId(String tag) {
        return 0;
    }

    public String convertBrIdToString(int id) {
        return null;
    }

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}

/*
 * Tests the model layer. AsyncModel post calls made on a worker thread must reach each distinct
 * IModelListener once, on the main looper, and only when that looper runs. cancel must dispose the
 * model's CompositeDisposable. A BaseLiveDataViewModel must dispose its model's disposables when
 * its ViewModelStore is cleared. The shared listener logs each call into calls with a true/false
 * suffix telling whether it ran on the main looper.
 */
package com.obvadex.base.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.obvadex.base.viewmodel.BaseLiveDataViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

@RunWith(RobolectricTestRunner.class)
public class ModelTest {
    /**
     * Shared by all callbacks so the final assertion checks their order as well as their content.
     */
    private final List<String> calls = new ArrayList<>();

    private final IModelListener<String> listener = new IModelListener<String>() {
        @Override
        public void onLoadFinish(ListenableModel model, String data) {
            // The suffix turns, for example, finish with "data" on the main looper into
            // "finishdatatrue" minus nothing else, i.e. "finish datatrue".
            calls.add("finish " + data + (Looper.myLooper() == Looper.getMainLooper()));
        }

        @Override
        public void onLoadFail(ListenableModel model, String prompt) {
            calls.add("fail " + prompt + (Looper.myLooper() == Looper.getMainLooper()));
        }

        @Override
        public void onComplete() {
            calls.add("complete");
        }
    };

    @Test
    public void asyncModelTellsEachModelListenerOnceOnTheMainThread() throws Exception {
        AsyncModel<String> model = new AsyncModel<String>() {
        };
        // The same listener is added twice, yet one entry per event is expected, so duplicates
        // must be dropped. The plain IBaseModelListener must not stop the others from being told.
        model.addListener(listener);
        model.addListener(listener);
        model.addListener(new IBaseModelListener() {
        });
        Thread worker = new Thread(() -> {
            model.postLoadFinish("data");
            model.postLoadFail("err");
            model.postComplete();
        });
        worker.start();
        // The join makes sure all three posts have happened, so the empty check that follows
        // proves nothing was delivered on the worker thread itself.
        worker.join();
        assertTrue(calls.isEmpty());
        // Running the looper delivers the posted events in the order they were posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("finish datatrue", "fail errtrue", "complete"), calls);
    }

    @Test
    public void cancelDisposesWhatTheModelAdded() {
        Disposable request = Disposables.empty();
        AsyncModel<String> model = new AsyncModel<String>() {
        };
        // Set directly so cancel has a known disposable to act on.
        model.disposables = new CompositeDisposable(request);
        model.cancel();
        assertTrue(request.isDisposed());
    }

    @Test
    public void liveDataViewModelDisposesItsModelWhenCleared() {
        Disposable request = Disposables.empty();
        ModelDisposables model = new ModelDisposables();
        model.add(request);
        ViewModelStore store = new ViewModelStore();
        // The factory hands back an anonymous subclass whose createModel returns the prepared
        // model; get creates it and stores it in store.
        new ViewModelProvider(store, new ViewModelProvider.Factory() {
            @SuppressWarnings("unchecked")
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) new BaseLiveDataViewModel<ModelDisposables>() {
                    @Override
                    public ModelDisposables createModel() {
                        return model;
                    }
                };
            }
        }).get(BaseLiveDataViewModel.class);
        // Clearing the store clears the view models it holds, which must reach the model's
        // disposables.
        store.clear();
        assertTrue(request.isDisposed());
    }
}

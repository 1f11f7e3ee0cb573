/*
 * Loads the tutorial list from a raw JSON resource, marks the tutorials already opened, and serves
 * the list as RxJava observables, keeping it in memory after the first load. init must run before
 * getInstance, and AppSettings must be initialized before a load because loadItemsAsync reads the
 * opened map from it. getItems reads and parses on the io scheduler and delivers on the Android
 * main thread; once the cache is filled, it returns the cached list directly.
 */
package app.settings;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import model.MediaItem;
import io.reactivex.rxjava3.core.Emitter;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import dravalio.draw.wow.daggers.R;

public final class TutorialRepository {
    
    private final Resources resources;
    /**
     * In-memory cache filled by cacheItems; an empty list means nothing is loaded yet, so a source
     * with no items is reread on every call.
     */
    private final List<MediaItem> items = new ArrayList<>();
    
    private static TutorialRepository instance;
    
    private TutorialRepository(Resources resources) {
        this.resources = resources;
    }
    
    @NonNull
    public static TutorialRepository getInstance() {
        return Objects.requireNonNull(instance);
    }
    
    public static void init(Context cx) {
        if (instance == null) {
            instance = new TutorialRepository(cx.getResources());
        }
    }
    
    public Observable<List<MediaItem>> getItems() {
        if (items.size() == 0) {
            // Each subscription reloads the resource, and doOnNext fills the cache before the list
            // reaches the subscriber.
            return Observable.create(this::loadItemsAsync)
                    .doOnNext(this::cacheItems)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        
        // Emits the cached list object itself, on the subscriber's thread, since no schedulers are
        // applied here.
        return Observable.just(items);
    }
    
    public Observable<List<MediaItem>> getItemsById(int id) {
        // Flattens the list, keeps items whose id matches and collects them into one list, so an
        // id with no match emits an empty list; threading follows getItems.
        return getItems()
                .flatMapIterable(list -> list)
                .filter(data -> data.getId() == id)
                .toList()
                .toObservable();
    }
    
    private synchronized void cacheItems(List<MediaItem> items) throws Throwable {
        this.items.clear();
        this.items.addAll(items);
    }
    
    private void loadItemsAsync(Emitter<List<MediaItem>> emitter) throws Throwable {
        try {
            TutorialListParser parser;
            String json;
            List<MediaItem> items;
            Map<Integer, Integer> openedTutorials;
            json = readRawSource();
            parser = new TutorialListParser(json);
            items = parser.parseItems();
            openedTutorials = AppSettings.getInstance().getTutorialsOpenedMap();
            
            // Any id present in the opened map counts as opened, whatever its value; the default
            // -1 entry matches only an item whose id is -1.
            for (MediaItem item : items) {
                Integer opened = openedTutorials.get(item.getId());
                if (opened != null) {
                    item.setOpened(true);
                }
            }
            
            emitter.onNext(items);
            emitter.onComplete();
        } catch (Exception e) {
            // Any exception from reading, parsing or AppSettings.getInstance ends the stream with
            // onError instead of being thrown to the caller.
            emitter.onError(e);
        }
    }
    
    private String readRawSource() throws IOException {
        int n;
        char buffer[] = new char[1024];
        StringBuilder out = new StringBuilder();
        InputStream inputStream = resources.openRawResource(R.raw.source);
        Reader reader = new InputStreamReader(inputStream, Charset.forName("UTF-8"));
        
        // Reads up to 1024 chars per pass and appends only the n chars read, until read returns -1
        // at the end of the stream.
        while ((n = reader.read(buffer, 0, buffer.length)) != -1) {
            out.append(buffer, 0, n);
        }
        
        reader.close();
        return out.toString();
    }
    
}

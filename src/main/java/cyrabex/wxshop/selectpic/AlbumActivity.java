/*
 * Lists the images the media store returns, newest first, as a multiple-choice list of file names.
 * On Done, the checked rows become ImageItem objects in the shared
 * WxShopApplication.selectedImages. onCreate fills paths and the adapter's names in the same
 * order, and onClick relies on that order to map a checked position back to its file.
 */
package cyrabex.wxshop.selectpic;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

import cyrabex.wxshop.BaseActivity;
import cyrabex.wxshop.R;
import cyrabex.wxshop.WxShopApplication;

/**
 * The device's pictures (MediaStore), newest first; the ones checked go to
 * WxShopApplication.selectedImages and the screen closes with RESULT_OK.
 */
public class AlbumActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Full file paths, kept parallel to the adapter's names, so list position i is paths.get(i).
     */
    final ArrayList<String> paths = new ArrayList<String>();
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_grid);
        ArrayList<String> names = new ArrayList<String>();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor skips the loop. A row with no path, or whose file is gone, is left out of
        // both lists together, so positions stay aligned.
        while (cursor != null && cursor.moveToNext()) {
            String path = cursor.getString(0);
            if (path != null && new File(path).exists()) {
                paths.add(path);
                names.add(new File(path).getName());
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        listView = (ListView) findViewById(R.id.album_list);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_multiple_choice, names));
        findViewById(R.id.album_back).setOnClickListener(this);
        findViewById(R.id.album_done).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.album_done) {
            // The previous selection is replaced, not added to. Positions never checked read as
            // false from the sparse array.
            WxShopApplication.selectedImages.clear();
            SparseBooleanArray checked = listView.getCheckedItemPositions();
            for (int i = 0; i < paths.size(); i++) {
                if (checked.get(i)) {
                    WxShopApplication.selectedImages.add(new ImageItem(paths.get(i)));
                }
            }
            setResult(RESULT_OK);
        }
        // Back also lands here but skips setResult, so the caller gets the default cancelled
        // result and the old selection stays.
        finish();
    }
}

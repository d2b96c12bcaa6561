/*
 * Click listener whose behaviour is chosen by kind: kinds 0 to 2 serve a FragmentList's main list
 * and its two sub panels, leading from a parser or city group to its cameras and from a camera to
 * the map, while any other kind forwards to a SlidingPanel's own listener. Each branch reads the
 * row by position from the matching adapter and decides by AppConfig.sortOrder, so the same click
 * acts differently under each sort order.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import app.tasks.AppConfig;
import com.ant.cctv2022.Data.CustomCctv;
import com.ant.cctv2022.Pages.FragmentList;
import com.ant.cctv2022.R;

import org.json.JSONException;
import org.json.JSONObject;

public final class ItemClickDispatcher implements OnItemClickListener {
    public final int kind;
    /**
     * Cast to FragmentList or SlidingPanel depending on kind, so a mismatched pair throws
     * ClassCastException on the first click.
     */
    public final Object owner;

    public ItemClickDispatcher(final int kind, final Object owner) {
        this.kind = kind;
        this.owner = owner;
    } // constructor()

    @Override
    public void onItemClick(
            AdapterView<?> parent, View view, int position, long id
    ) {
        switch (this.kind) {
            case 0: {
                final FragmentList list = (FragmentList)this.owner;
                final SlidingPanel[] panels = list.subPanels;
                // Opening a new group first closes the second sub panel if it is open.
                if(panels[1].isShown()) {
                    panels[1].hide();
                }
                final CustomCctv data = list.adapter.getItem(position);
                if(data != null) {
                    try {
                        final JSONObject json = data.json;
                        final int mode = AppConfig.INSTANCE.sortOrder;
                        if(mode == 0 || mode == 1) {
                            int parserIndex = json.getInt("parser");
                            String subTitle;
                            // Parser -1 marks the favorites group, which takes the localized
                            // favorites title; an item of type 0 there only shows a 1.5-second
                            // notice and opens no sub panel.
                            if(parserIndex == -1) {
                                subTitle = list.getResources().getString(R.string.lang_favorite);
                                if(data.type == 0) {
                                    list.webFragment.showToast("info",
                                            list.getResources().getString(R.string.lang_item_no_data), 1500);
                                    return;
                                }
                            } else {
                                // A row without a city key throws JSONException, which is caught
                                // below, so the click then does nothing.
                                subTitle = json.getString("city");
                            }
                            list.loadSubPanel0(0, parserIndex, subTitle);
                        } else if(mode == 2) {
                            list.showLocationOnMap(json);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 1: {
                final FragmentList list = (FragmentList)this.owner;
                final SlidingPanel[] panels = list.subPanels;
                // The row comes from the first sub panel's adapter, not from the view that was
                // clicked.
                final CustomCctv data = panels[0].adapter.getItem(position);
                if(data != null) {
                    try {
                        final int mode = AppConfig.INSTANCE.sortOrder;
                        if(mode == 0) {
                            int parserIndex = data.json.getInt("parser");
                            if(data.type == -1) {
                                list.showLocationOnMap(data.json);
                            } else if(parserIndex == 10 || parserIndex == 14) {
                                list.loadSubPanel1(1, data.name, parserIndex, "");
                            } else {
                                Log.e("TTTTT", "playCCTV(data.JsonObject)");
                            }
                        } else if(mode == 1) {
                            // In city order the second sub panel gets the first panel's title,
                            // parser -3 and the row's name.
                            list.loadSubPanel1(1,
                                    panels[0].titleView.getText().toString(),
                                    -3, data.name);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 2: {
                final FragmentList list = (FragmentList)this.owner;
                final SlidingPanel[] panels = list.subPanels;
                final CustomCctv data = panels[1].adapter.getItem(position);
                if(data != null) {
                    list.showLocationOnMap(data.json);
                }
                break;
            }
            default:
                final SlidingPanel panel = (SlidingPanel)this.owner;
                if(panel.itemClickListener != null) {
                    panel.itemClickListener.onItemClick(parent, view, position, id);
                }
                break;
        }
    } // onItemClick()
} // class()

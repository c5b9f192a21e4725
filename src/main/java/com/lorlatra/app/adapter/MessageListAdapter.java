/*
 * Builds a message-centre list whose row 0 is a summary of stored system messages, followed by the
 * given messages shifted down by one. The caller passes provider classes, which are instantiated
 * in order. Each provider's index is the view type it draws. getView picks the bean for a row,
 * looks up its type, and hands both to that provider.
 */
package com.lorlatra.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlatra.app.app.HouseManager;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.MessageItemModel;
import com.lorlatra.app.database.SystemMsgModel;
import com.lorlatra.app.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the message centre: row 0 is the system-notice entry, drawn by the first provider
 * with the newest stored system message and an unread dot while HouseManager.isEnabled(); the
 * messages follow, a recommended house (type 1) by the second provider and every other type by the
 * third. getItem(i) is message i, as MsgActivity reads it.
 */
public class MessageListAdapter extends BaseAdapter {

    private final Context context;
    private final List<MessageItemModel> list;
    /**
     * Index 0 draws the system entry, index 1 type-1 messages, and index 2 all other messages, so
     * at least three classes are expected.
     */
    private final List<ItemProvider> providers = new ArrayList<ItemProvider>();

    public MessageListAdapter(Context context, List<MessageItemModel> list, List<Class> providerClasses) {
        this.context = context;
        this.list = list;
        for (Class cls : providerClasses) {
            try {
                // Each class needs an accessible no-argument constructor and must implement
                // ItemProvider. Any failure is rethrown as IllegalArgumentException, naming the
                // class.
                providers.add((ItemProvider) cls.newInstance());
            } catch (Exception e) {
                throw new IllegalArgumentException(cls + " is not an ItemProvider", e);
            }
        }
    }

    @Override
    public int getCount() {
        // The extra row is the system entry, so an empty message list still shows one row.
        return list.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        // Indexed by message, not by row: row r shows message r - 1, so a caller mapping a clicked
        // row must subtract one.
        return list.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // getItemViewType returns only 0, 1 or 2, so fewer than three providers would give
        // out-of-range types.
        return providers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        // A msg_type of "1" maps to type 1, while "3", or any value toInteger does not read as 1,
        // maps to type 2.
        return NumberUtils.toInteger(list.get(position - 1).getMsg_type()) == 1 ? 1 : 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The system bean is rebuilt from the database each time row 0 is drawn, so it reflects
        // the latest stored messages.
        Object bean = position == 0 ? systemEntry() : list.get(position - 1);
        return providers.get(getItemViewType(position)).getItemView(convertView,
                LayoutInflater.from(context), bean, context, position);
    }

    private SystemMsgModel systemEntry() {
        SystemMsgModel newest = null;
        // The newest message is chosen by the largest numeric id: ids "4", "9", "7" pick "9", and
        // on a tie the first one stays.
        List<SystemMsgModel> stored = DBHelper.getInstance().getSystemMsg();
        if (stored != null) {
            for (SystemMsgModel model : stored) {
                if (newest == null || NumberUtils.toInteger(model.getId()) > NumberUtils.toInteger(newest.getId())) {
                    newest = model;
                }
            }
        }
        // When nothing is stored, the entry keeps its fixed title but has an empty text and a null
        // image.
        return new SystemMsgModel(null, "系统通知", newest == null ? "" : newest.getTitle(),
                newest == null ? null : newest.getImg(), !HouseManager.getInstance().isEnabled(), false);
    }
}

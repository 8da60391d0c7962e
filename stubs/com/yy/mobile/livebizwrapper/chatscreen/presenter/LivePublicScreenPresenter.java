package com.yy.mobile.livebizwrapper.chatscreen.presenter;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.duowan.mobile.livebasebiz.publicmessage.ICommonScreenCore;
import com.garvato.core.CoreFactory;
import com.garvato.core.channel.ChannelMessage;
import com.yy.mobile.RxBus;
import com.yy.mobile.livebizwrapper.chatscreen.view.LivePublicScreenComponent;
import com.yy.mobile.livebizwrapper.chatscreen.view.PublicScreenListView;
import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelMessage_EventArgs;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Stand-in for the host app's LivePublicScreenPresenter: while the component's view lives, the public-screen core
 * receives the channel's messages and what it keeps (nickname: text) is listed, refreshed as channel messages arrive.
 */
public class LivePublicScreenPresenter extends MvpPresenter<LivePublicScreenComponent> {
    /** the core filters a message on the main looper's next turns before keeping it */
    private static final long REFRESH_DELAY_MS = 100;

    private final List<ChannelMessage> rows = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refresh = this::refresh;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ChannelMessage message = rows.get(position);
            ((TextView) holder.itemView).setText(message.nickname + ": " + message.text);
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    };
    private Disposable messages;

    public void onViewCreated(PublicScreenListView list) {
        ICommonScreenCore core = CoreFactory.getCore(ICommonScreenCore.class);
        core.addClient();
        core.onReceiveStatus(true);
        list.setAdapter(adapter);
        refresh();
        messages = RxBus.getDefault().register(IChannelLinkClient_updateCurrentChannelMessage_EventArgs.class).subscribe(e -> {
            handler.removeCallbacks(refresh);
            handler.postDelayed(refresh, REFRESH_DELAY_MS);
        });
    }

    public void onViewDestroyed() {
        messages.dispose();
        handler.removeCallbacks(refresh);
        ICommonScreenCore core = CoreFactory.getCore(ICommonScreenCore.class);
        core.onReceiveStatus(false);
        core.removeClient();
    }

    private void refresh() {
        rows.clear();
        rows.addAll(CoreFactory.getCore(ICommonScreenCore.class).getChatCacheList());
        adapter.notifyDataSetChanged();
    }
}

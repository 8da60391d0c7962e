/*
 * Turns a list of one-to-one chat messages into list rows. setChatData copies the caller's list
 * and refreshes. getView inflates or reuses a row that holds both a left bubble for received
 * messages and a right bubble for sent ones, and shows the one that matches the logged-in uid. It
 * then builds the name line with an optional role icon and renders the text through a
 * RichTextWrapper. A safety notice for received messages that contain finance-sensitive words is
 * stored per message on the private-chat core's own list, which is read by the same position. Taps
 * on either bubble go to the SendUid callback.
 */
package com.yy.mobile.plugin.livebasebiz.privatechat.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.duowan.mobile.livebasebiz.privatechat.IPrivateChatCore;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.livebasebiz.IChatScreenDiversity;
import com.yy.mobile.livebizwrapper.utils.RoleMobuleUtil;
import com.yy.mobile.plugin.livebasebiz.R;
import com.yy.mobile.richtext.EmoticonFilter;
import com.yy.mobile.richtext.RichTextManager;
import com.yy.mobile.richtext.media.ImVoiceFilter;
import com.yy.mobile.richtext.media.ImageFilter;
import com.yy.mobile.richtext.wrap.RichTextWrapper;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.DimenConverter;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;
import com.garvato.core.ICoreManagerBase;
import com.garvato.core.channel.ChannelOneChat0neMessage;
import com.garvato.core.sensitivewords.ISensitiveWordsCore;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 私聊消息列表的Adapter.
 */
public class PrivateChatAdapter extends BaseAdapter {

  private final static String TAG = "PrivateChatAdapter";
  public Activity mContext;

  /**
   * Width limit for both bubbles. initLeftHolder sets it before initRightHolder runs, so both
   * sides of a row get the same value. It stays 0 until the left container has margin layout
   * params.
   */
  private int maxWidth;

  /**
   * The adapter's own copy, created at construction and never reassigned, so it is never null.
   */
  private List<ChannelOneChat0neMessage> chatData = new ArrayList<>();

  private List<RichTextManager.Feature> features = new ArrayList<>();

  private SendUid sendUid;

  /**
   * Controls whether the role icon is drawn in the name line on both sides.
   */
  private boolean isIcnShow = true;

  public PrivateChatAdapter(Activity context) {
    super();
    this.mContext = context;
    features.add(RichTextManager.Feature.CHANNELAIRTICKET );
    features.add(RichTextManager.Feature.EMOTICON);
    features.add(RichTextManager.Feature.GROUPTICKET);
  }

  public void setChatData(List<ChannelOneChat0neMessage> chatData) {
    // A null list is ignored and keeps the current rows. An empty list clears them.
    if (chatData != null) {
      this.chatData.clear();
      // The adapter keeps its own list, so later changes to the caller's list show only after
      // setChatData is called again.
      this.chatData.addAll(chatData);
      notifyDataSetChanged();
    }
  }

  public void setSendUid(SendUid sendUid){
    this.sendUid = sendUid;
  }

  @Override
  public int getCount() {
    if (null != chatData && chatData.size() > 0) {
      return chatData.size();
    }
    return 0;
  }

  @Override
  public ChannelOneChat0neMessage
  getItem(int position) {
    // A position outside the list returns null instead of throwing.
    if (null != chatData && chatData.size() > position && position >= 0) {
      return chatData.get(position);
    }
    return null;
  }

  @Override
  public long getItemId(int position) {
    // The id is just the position, so it does not stay with a message when the data changes.
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    ViewHolder viewHolder;
    if (convertView == null) {
      viewHolder = new ViewHolder();
      viewHolder.leftHolder = new ChatHolder();
      viewHolder.rightHolder = new ChatHolder();
      convertView = LayoutInflater.from(mContext).inflate(R.layout.private_chat_item, null);
      viewHolder.tvSafeNotice = convertView.findViewById(R.id.tv_safe_notice);

      initLeftHolder(viewHolder, convertView);
      initRightHolder(viewHolder, convertView);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) convertView.getTag();
    }

    // Position must be within chatData, because the fields of this message are read without a null
    // check.
    final ChannelOneChat0neMessage chat0neMessage = getItem(position);

    if (MLog.isLogLevelAboveDebug()) {
      MLog.debug(TAG, "zs --- chat0neMessage " + chat0neMessage);
    }
    // Shows the left bubble for a received message and the right bubble for a sent one. The holder
    // that is returned is not used here.
    if (chat0neMessage.toUid == LoginUtil.getUid()) {
      onLayout(viewHolder, false);
    } else if (chat0neMessage.formUid == LoginUtil.getUid()) {
      onLayout(viewHolder, true);
    }

    if (chat0neMessage.formUid == LoginUtil.getUid()) {
      // Sent line reads "我对" + optional icon + nickname + "说". Example: with an icon and
      // toNickname "Tom", start is 2, the text becomes "我对/ Tom说", and the span draws the drawable
      // over index 2 in place of the '/'.
      SpannableStringBuilder sb = new SpannableStringBuilder("我对");
      Drawable drawable = RoleMobuleUtil.getModuleDrawable(chat0neMessage.toUid);
      if (null != drawable && isIcnShow) {
        int start = sb.length();
        sb.append("/ ");
        // The bounds are set to the drawable's natural size before it is wrapped in the span.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        sb.setSpan(new CustomImageSpan(drawable), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      sb.append(chat0neMessage.toNickname + "说");
      viewHolder.rightHolder.tvName.setText(sb);
      if(mContext != null)
      {
          viewHolder.rightHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.hp_sub_tips));
      }
      showMessage(viewHolder.rightHolder.richTextWrapper, StringUtils.narrow(chat0neMessage.text));
    } else if (chat0neMessage.toUid == LoginUtil.getUid()) {
      // Received line is the sender's nickname. When there is an icon, "/ " is put at the front
      // and its '/' at index 0 is drawn as the role icon.
      SpannableStringBuilder sp = new SpannableStringBuilder(chat0neMessage.formNickname);
      Drawable drawable = RoleMobuleUtil.getModuleDrawable(chat0neMessage.formUid);
      if (null != drawable && isIcnShow) {
        sp.insert(0, "/ ");
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        sp.setSpan(new CustomImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      viewHolder.leftHolder.tvName.setText(sp);
      viewHolder.leftHolder.tvName.setTextColor(Color.rgb(66, 164, 255));
      showMessage(viewHolder.leftHolder.richTextWrapper, StringUtils.narrow(chat0neMessage.text));
    }

    // The notice state is read from the core's message list, not from chatData. So the rows rely
    // on both lists having the same order. The size check guards the get(position) calls below
    // against the core list being shorter.
    int mChannelOneChat0neMessageListSize = CoreFactory.getCore(IPrivateChatCore.class).getChannelOneChat0neMessageList().size();
    if ((chat0neMessage.formUid != LoginUtil.getUid()) && CoreFactory.getCore(ISensitiveWordsCore.class).containFinanceSensitiveWord(chat0neMessage.text)
        && (mChannelOneChat0neMessageListSize > position)) {

      // Only the last row can newly turn on the notice, and only when the core's notice check
      // returns true. Once the flag is set on a message it stays set, so that row keeps the notice
      // when it is redrawn after newer messages arrive.
      if (position == chatData.size() - 1 && !CoreFactory.getCore(IPrivateChatCore.class).getChannelOneChat0neMessageList().get(position).isShowYYSafeNotice) {
        boolean isShow = CoreFactory.getCore(IPrivateChatCore.class).isShowYYSafeNotice();
        if (isShow) {
          CoreFactory.getCore(IPrivateChatCore.class).getChannelOneChat0neMessageList().get(position).isShowYYSafeNotice = true;
        }
      }
      if (CoreFactory.getCore(IPrivateChatCore.class).getChannelOneChat0neMessageList().get(position).isShowYYSafeNotice) {
        if (ICoreManagerBase.getCore(IChatScreenDiversity.class) != null) {
          // Text is set only when the IChatScreenDiversity core exists. Otherwise the view shows
          // its existing text.
          viewHolder.tvSafeNotice.setText(ICoreManagerBase.getCore(IChatScreenDiversity.class).createSafeNoticeMessage());
        }
        viewHolder.tvSafeNotice.setVisibility(View.VISIBLE);
      } else {
        viewHolder.tvSafeNotice.setVisibility(View.GONE);
      }
    } else {
      // Rows are recycled, so the notice must be hidden explicitly, or it would carry over from an
      // earlier message.
      viewHolder.tvSafeNotice.setVisibility(View.GONE);
    }

    // Listeners are set again on every bind so that a recycled row reports its current position
    // and message, not those it was first built for.
    viewHolder.leftHolder.container.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if(sendUid != null){
          sendUid.backData(v,position,chat0neMessage);
        }
      }
    });
    viewHolder.rightHolder.container.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if(sendUid != null){
          sendUid.backData(v,position,chat0neMessage);
        }
      }
    });
    return convertView;
  }

  private void initLeftHolder(ViewHolder viewHolder, View inflate) {
    viewHolder.leftHolder.container = (ViewGroup) inflate.findViewById(R.id.left_container);
    if (viewHolder.leftHolder.container.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
      // Example: if dip2px gives 165 for 55dp on a 1080px-wide screen, maxWidth = 1080 - 3*165 -
      // 10 = 575px.
      final int dimen = DimenConverter.dip2px(mContext, 55);
      setMaxWidth(ResolutionUtils.getScreenWidth(mContext) - 3 * dimen - 10);
    }
    viewHolder.leftHolder.tvName = (TextView) inflate.findViewById(R.id.left_portrait);
    viewHolder.leftHolder.richTextWrapper = new RichTextWrapper((TextView) inflate.findViewById(R.id.left_message));
    viewHolder.leftHolder.richTextWrapper.setMaxWidth(maxWidth);
  }

  private void initRightHolder(ViewHolder viewHolder, View inflate) {
    viewHolder.rightHolder.container = (ViewGroup) inflate.findViewById(R.id.right_container);
    viewHolder.rightHolder.tvName = (TextView) inflate.findViewById(R.id.right_portrait);
    viewHolder.rightHolder.richTextWrapper = new RichTextWrapper((TextView) inflate.findViewById(R.id.right_message));
    viewHolder.rightHolder.richTextWrapper.setMaxWidth(maxWidth);
  }

  private void setMaxWidth(int maxWidth) {
    this.maxWidth = maxWidth;
  }

  /**
   * With bMe true the right (own) bubble is shown and the left one hidden; with false it is the
   * other way round.
   */
  private ChatHolder onLayout(ViewHolder holder, boolean bMe) {
    if (bMe) {
      holder.leftHolder.container.setVisibility(View.GONE);
      holder.rightHolder.container.setVisibility(View.VISIBLE);
      return holder.rightHolder;
    } else {
      holder.leftHolder.container.setVisibility(View.VISIBLE);
      holder.rightHolder.container.setVisibility(View.GONE);
      return holder.leftHolder;
    }
  }

  private void showMessage(RichTextWrapper richTextWrapper, String msg) {

    // Voice messages are shown as a fixed tips string instead of their raw content.
    if (ImVoiceFilter.isImVoiceMessage(msg)) {
      msg = mContext.getString(R.string.str_tips_voice_message);
    }

    // Image messages get no padding. Other messages get 20px on the left and right.
    if (ImageFilter.isImageMessage(msg)) {
      richTextWrapper.getTextView().setPadding(0, 0, 0, 0);
    } else {
      richTextWrapper.getTextView().setPadding(20, 0, 20, 0);
    }
    // Text of 500 or more characters goes through EmoticonFilter with a limit of 500 before it is
    // shown.
    if (msg.length() >= 500) {
      msg = EmoticonFilter.replaceEmoticonWithLimited(msg, 500);
    }
    richTextWrapper.setText(msg);
  }

  /**
   * One bubble side: its container, whose visibility is switched, its name line and its message
   * text.
   */
  private static class ChatHolder {
    ViewGroup container;
    TextView tvName;
    RichTextWrapper richTextWrapper;
  }

  /**
   * Each row holds both sides and the safety notice, and only one side is visible at a time.
   */
  private static class ViewHolder {
    ChatHolder rightHolder;
    ChatHolder leftHolder;
    TextView tvSafeNotice;
  }

  /**
   * Receives taps on either bubble with the tapped view, the row position and the message bound to
   * it.
   */
  public interface SendUid{
    void backData(View view,int position,ChannelOneChat0neMessage chat0neMessageData);
  }
}

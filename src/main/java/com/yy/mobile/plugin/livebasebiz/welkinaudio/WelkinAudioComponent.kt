/*
 * Shows a bottom-anchored audio-message dialog for a WelkinConfigInfo passed in the fragment
 * arguments. It plays the audio, runs an SVGA animation and fills in the sender's details. The
 * companion builds the fragment and keeps a flag shared by all instances. onCreate hands the info
 * to a fragment-scoped ViewModel, and onViewCreated starts playback and SVGA parsing before
 * registering observers for playback end, SVGA readiness and player preparation. The close button,
 * the back key, both reply labels, the end of playback and a failed prepare all leave through
 * dismissPage, which reports the played position, dismisses the dialog and destroys the player.
 */
package com.yy.mobile.plugin.livebasebiz.welkinaudio

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.duowan.mobile.basemedia.api.channel.ChannelApi
import com.duowan.mobile.basemedia.api.welkin.AsyncContentLiveManager
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.yy.mobile.abtest.asynccontent.AsyncContentHiido
import com.yy.mobile.abtest.asynccontent.AsyncContentUtils
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.image.CircleCompatImageView
import com.yy.mobile.plugin.livebasebiz.R
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent
import com.yy.mobile.ui.widget.extend.safelyClicks
import com.yy.mobile.ui.widget.toast.Toast
import com.yy.mobile.util.log.MLog
import com.garvato.core.live.livedata.WelkinConfigInfo

/**
 * The comment callback lives only in a constructor parameter, not in the arguments. A fragment the
 * framework recreates through the default constructor therefore gets null, and the reply labels
 * then only log and dismiss.
 */
class WelkinAudioComponent(private val mCommentRunnable: Runnable? = null) : BasePopupComponent() {
  private lateinit var mViewModel: WelkinAudioViewModel
  private var mWelkinInfo: WelkinConfigInfo? = null

  companion object {
    private const val TAG = "WelkinAudioComponent"
    private const val KEY_WELKIN_INFO = "key_welkin_info"
    /**
     * Set true in onViewCreated and false in onDestroyView. If two instances overlap, the last one
     * to write decides what showing() returns.
     */
    private var showing: Boolean = false
    const val LOGIN_REQUEST_CODE = "welkin_audio_comment"

    @JvmStatic
    fun show(
      activity: FragmentActivity,
      welkinInfo: WelkinConfigInfo,
      commentRunnable: Runnable? = null
    ) {
      newInstance(welkinInfo, commentRunnable).show(activity.supportFragmentManager, TAG)
    }


    @JvmStatic
    fun showing() = showing

    /**
     * The info goes into the arguments as a Parcelable so it survives fragment recreation, unlike
     * the runnable.
     */
    fun newInstance(
      welkinInfo: WelkinConfigInfo,
      commentRunnable: Runnable? = null
    ): WelkinAudioComponent {
      val fragment = WelkinAudioComponent(commentRunnable)
      val bundle = Bundle()
      bundle.putParcelable(KEY_WELKIN_INFO, welkinInfo)
      fragment.arguments = bundle
      return fragment
    }

  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    MLog.info(TAG, "WelkinAudioComponent onCreate")
    // Theme is given as a raw platform style resource id
    setStyle(
        DialogFragment.STYLE_NORMAL,
        16973837
    )
    mViewModel = ViewModelProvider(
        this
    ).get(
      WelkinAudioViewModel::class.java)
    mWelkinInfo = arguments?.getParcelable(KEY_WELKIN_INFO)
    // The ViewModel is initialized only when the arguments actually carry the info.
    mWelkinInfo?.let {
      mViewModel.initialize(it)
    }

  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val d = super.onCreateDialog(savedInstanceState)
    // Outside touches and generic cancels are disabled, so the back key can only close the dialog
    // through the key listener below, which sends the close statistic first.
    d.setCanceledOnTouchOutside(false)
    d.setCancelable(false)
    d.requestWindowFeature(Window.FEATURE_NO_TITLE)
    val window = d.window
    if (window != null) {
      window.setWindowAnimations(R.style.DialogAnimation)
      window.setGravity(Gravity.BOTTOM)
      window.setBackgroundDrawableResource(R.color.transparent)
      window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

      run {
        val lp = window.attributes
        // The window behind is dimmed to 40% while the dialog is shown.
        lp.dimAmount = 0.4f
        window.attributes = lp
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
      }
    }

    d.setOnKeyListener(object : DialogInterface.OnKeyListener {
      override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
          // Only ACTION_DOWN of the back key is consumed. The matching ACTION_UP returns false,
          // and because the dialog is not cancelable it does nothing more. The close code is 1 for
          // user closes and 2 when playback ends.
          if (event?.action == KeyEvent.ACTION_DOWN) {
            AsyncContentHiido.sendWelkinAudioClose(asyncContentFrom, welkinInfo, 1)
            dismissPage()
            return true
          }
        }
        return false
      }
    })

    return d
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_welkin_audio, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The show-cost statistic is sent first, before playback or any view setup.
    doStatisticCostTosShow()

    AsyncContentHiido.sendWelkinAudioExpose(asyncContentFrom, welkinInfo)
    showing = true
    // Playback and SVGA parsing start before the observers exist. LiveData hands its latest value
    // to an observer when it registers, so results posted in between are not lost.
    mViewModel.playAudio()
    mViewModel.parseSVGA()
    initObserver()
    initView()
    AsyncContentUtils.saveWelkinAudioCount()
  }

  override fun onDestroyView() {
    showing = false
    // This runs before super.onDestroyView, so requireView still returns the view and the
    // animation can be stopped.
    val svga = requireView().findViewById<SVGAImageView>(R.id.svgaAudio)
    svga?.stopAnimation()
    super.onDestroyView()
  }

  private fun initView() {
    // All text and avatar fields stay at their layout defaults when no info was passed in.
    mWelkinInfo?.let { info ->
      requireView().findViewById<TextView>(R.id.tvNickName).run { text = info.nickName }
      requireView().findViewById<TextView>(R.id.tvComment).run { text = info.audioReplyText }
      requireView().findViewById<TextView>(R.id.tvTimeDesc).run {
        text = getString(R.string.welkin_audio_time, info.audioTimeText)
      }
      requireView().findViewById<TextView>(R.id.tvStatus).run {
        text = getString(R.string.welkin_audio_status, info.audioStatusText)
      }
      Glide.with(this)
        .load(info.avatarUrl)
        .apply(RequestOptions().placeholder(R.drawable.default_portrait))
        .into(requireView().findViewById<CircleCompatImageView>(R.id.ivHeader))
    }
    requireView().findViewById<ImageView>(R.id.ivClose).safelyClicks {
      AsyncContentHiido.sendWelkinAudioClose(asyncContentFrom, welkinInfo, 1)
      dismissPage()
    }

    // tvComment and tvReply behave the same: run the callback if one exists, send the reply
    // statistic, then dismiss.
    requireView().findViewById<TextView>(R.id.tvComment).safelyClicks {
      mCommentRunnable?.run()
      AsyncContentHiido.sendWelkinAudioReply(asyncContentFrom, welkinInfo)
      dismissPage()
    }

    requireView().findViewById<TextView>(R.id.tvReply).safelyClicks {
      mCommentRunnable?.run()
      AsyncContentHiido.sendWelkinAudioReply(asyncContentFrom, welkinInfo)
      dismissPage()
    }
  }

  private fun initObserver() {
    // Playback finishing on its own is reported with close code 2 and closes the dialog.
    mViewModel.playEndSignal.observe(this, Observer {
      AsyncContentHiido.sendWelkinAudioClose(asyncContentFrom, welkinInfo,2)
      dismissPage()
    })
    mViewModel.svgaPrepare.observe(this, Observer { videoItem ->
      MLog.info(TAG, "parse svga success")
      val drawable = SVGADrawable(videoItem)
      requireView().findViewById<SVGAImageView>(R.id.svgaAudio)
        ?.let {
          it.setImageDrawable(drawable)
          it.startAnimation()
        }
    })
    mViewModel.playerPrepareSignal.observe(this,
      Observer { isPrepared ->
        if (isPrepared) {
          requireView().findViewById<TextView>(R.id.tvAudioLength).run {
            text = getString(R.string.welkin_audio_audio, mViewModel.getAudioLength())
          }
        } else {
          Toast.makeText(BasicConfig.getInstance().appContext, R.string.welkin_audio_player_prepare_fail, 0).show()
          dismissPage()
        }
      })
  }

  private fun dismissPage() {
    MLog.info(TAG, "dismissPage")
    // The played position is read and reported before destroyPlayer is called.
    AsyncContentHiido.sendWelkinAudioPlayLength(asyncContentFrom, welkinInfo, mViewModel.getCurrentPos())
    dismissAllowingStateLoss()
    mViewModel.destroyPlayer()
  }

  private val asyncContentFrom: String
    get() {
      // Falls back to "" when the channel API, its extend info or the async_content_from entry is
      // missing.
      var asyncContentFrom: String? = ""
      val channelApi = ChannelApi.Factory.get()
      if (channelApi?.extendInfo != null) {
        asyncContentFrom = channelApi.extendInfo["async_content_from"] as String?
      }
      return asyncContentFrom ?: ""
    }

  private val welkinInfo: WelkinConfigInfo
    get() {
      // When no info was passed, each read returns a new default instance, so the statistics calls
      // never receive null.
      return mWelkinInfo ?: WelkinConfigInfo()
    }

  private fun doStatisticCostTosShow() {
    val enterLiveRoomTime = AsyncContentLiveManager
        .getAsyncContentLiveHelper()?.enterLiveRoomTime ?: 0L
    // Converts elapsed milliseconds since entering the live room to seconds. For example, entering
    // at 1,000,000 ms and showing at 1,004,500 ms gives 4.5. With no helper the base is 0, so cost
    // becomes the current epoch time in seconds.
    val cost = (System.currentTimeMillis() - enterLiveRoomTime) / 1000.0f
    AsyncContentHiido.sendWelkinAudioCostTimeInLiveRoom(asyncContentFrom, welkinInfo, cost)
  }
}

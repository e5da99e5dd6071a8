/*
 * Drives one splash ad through a single show cycle and reports the outcome. show claims the loader
 * by moving it from None to Loading, waits until the ad reports it is initialized, and then calls
 * doLoad. doLoad stamps the start time and asks the ad to show itself with a loadAdCallback. The
 * ad answers with integer codes, which are handled on the UI thread: they update the state and the
 * pending-reward flag, then call the stored IAdLoaderCallback.
 */
package MD.NJavaBase;

import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public class SplashAdLoader implements ILoader
{
	String Tag = "SplashAdLoader";

	ISplashAd m_ad;

	@Override
	public int getPriority() {
		return m_ad.getPriority();
	}

	public ISplashAd getAD() { return m_ad; }

	/**
	 * None means idle, and show refuses to start unless the loader is in None; only a close code
	 * or an error code returns it there.
	 */
	AdState m_State = AdState.None;

	public AdState getState() {
		return m_State;
	}

	public SplashAdLoader(ISplashAd ad, String tag) {
		m_ad = ad;
		Tag = tag;
	}

	int m_channel = 0;
	/**
	 * Cleared at each show and again after a close that reports it, so a reward from one cycle is
	 * not reported on a later one.
	 */
	boolean m_NeedReward = false;
	IAdLoaderCallback m_callback;

	public void show(int ch, IAdLoaderCallback onClose) {
		if (m_State != AdState.None) {
			Log.d(Tag, "skip show Splash!");
			return;
		}

		m_channel = ch;
		m_NeedReward = false;
		m_State = AdState.Loading;
		m_callback = onClose;

		if (m_ad.isInitialized()) {
			Log.d(Tag, "doLoad#1!");
			doLoad();
		} else {
			Log.d(Tag, "wait##!");
			// Polls every 100 ms, starting after 100 ms. Each check runs on the UI thread, and the
			// timer is cancelled once the ad reports it is initialized. Checks already queued behind
			// the one that loads do nothing.
			Timer timer = new Timer();
			class task extends TimerTask {
				Timer m_timer;
				boolean m_started = false;

				public task(  Timer timer) {
					m_timer = timer;
				}

				@Override
				public void run() {
					class reloadRunnable implements Runnable {
						@Override
						public void run() {
							if (!m_started && m_ad.isInitialized()) {
								Log.d(Tag, "doLoad#2!");
								m_started = true;
								m_timer.cancel();
								doLoad();
							}
						}
					}
					NJavaBase.getActivity().runOnUiThread(new reloadRunnable());
				}
			};
			timer.schedule(new task(timer), 100, 100);
		}
	}

	long m_lastTime = 0;

	public long getStartLoadTime() {
		return m_lastTime;
	}

	void doLoad() {
		// Set just before the ad is asked to show, so getStartLoadTime reports when the ad request
		// began, not when show was called.
		m_lastTime = System.currentTimeMillis();
		doLoad2();
	}

	void doLoad2() {
		Log.d(Tag, String.format("Start loader %s", this.getAD().adName()));
		getAD().show(new loadAdCallback());
	}

	class loadAdCallback implements ICallbackLight {
		@Override
		public void reCall(Object result) {
			class callbackRunnable implements Runnable {
				@Override
				public void run() {
					// The result is unboxed to an int. Code 0 marks Ready, 2 records a reward and
					// 3 closes. Any other code, 1 included, is handled as a load error.
					int ev = (int) result;
					switch (ev) {
						case 0: //成功加载
							Log.d(Tag, String.format("ad ready %s", m_ad.adName()));
							m_State = AdState.Ready;
							break;

						case 2://奖励到账
							Log.d(Tag, String.format("ad reward %s", m_ad.adName()));
							m_NeedReward = true;
							break;

						case 3: //关闭
							Log.d(Tag, String.format("ad close %s", m_ad.adName()));
							m_State = AdState.None;
							// The close reports true only if code 2 arrived during this cycle. For
							// example, codes 0, 2, 3 give onClose(true), while 0, 3 give
							// onClose(false).
							if (m_NeedReward) {
								m_NeedReward = false;
								m_callback.onClose(true);
							} else {
								m_callback.onClose(false);
							}
							break;
						default:
							Log.d(Tag, String.format("ad load error %s", m_ad.adName()));
							m_callback.onError("99");
							m_State = AdState.None;
							break;
					}
				}
			}

			NJavaBase.getActivity().runOnUiThread(new callbackRunnable());
		}
	}
}

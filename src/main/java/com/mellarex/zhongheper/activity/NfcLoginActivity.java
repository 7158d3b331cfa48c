/*
 * Logs a user in with an NFC card id, read either by the phone's own NFC hardware or, when the
 * phone has none, by an external module driven by LinkNFCEquipment. With built-in NFC, foreground
 * dispatch is enabled in onResume and disabled in onPause, and a scanned tag arrives in
 * onNewIntent, where its id is hex-encoded. With the module, its callbacks update the status text
 * and pass on the card id. Either way dealnfccode calls the presenter's login, and loginSuccess
 * opens MainActivity and closes this screen.
 */
package com.mellarex.zhongheper.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.nfclink.bleNfc.LinkNFCEquipment;
import com.mellarex.zhongheper.presenter.LoginPresenter;
import com.mellarex.zhongheper.view.ILoginView;

public class NfcLoginActivity extends BaseActivity<LoginPresenter,ILoginView> implements ILoginView {

    @BindView(R.id.device_link)
    TextView mDeviceLinkTxt;

    @BindView(R.id.nfc_card_img)
    ImageView mAnimImg;

    private NfcAdapter mNfcAdapter;
    private PendingIntent mPendingIntent;
    private Animation mAnimation;
    /**
     * Set once the external-module path is in use; it guards the unbind in onDestroy and the
     * reconnect click.
     */
    private boolean isBind = false;

    private LinkNFCEquipment mEquipment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nfc_login);
        ButterKnife.bind(this);

        initTitleBar("刷卡登录");
        initAnimation();
        initNFC();
        // The status text acts as a reconnect button only after linkfail makes it clickable.
        mDeviceLinkTxt.setClickable(false);
    }

    public void initAnimation() {
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.nfc_translate_anim);
        mAnimImg.startAnimation(mAnimation);
    }

    public void linksuccess() {
        mDeviceLinkTxt.setText("外接NFC模块连接成功,请刷卡");
    }

    public void linkfail() {
        mDeviceLinkTxt.setText("未连接外接NFC模块,请点击重连");
        mDeviceLinkTxt.setClickable(true);
    }

    /**
     * Passes empty strings as the first two login arguments, followed by the device serial, the
     * JPush registration id and the card id.
     */
    public void dealnfccode(String nfcId) {
        ((LoginPresenter)mPresenter).login(this,"","",Build.SERIAL, JPushInterface.getRegistrationID(this), nfcId);
    }

    @Override
    protected Class<LoginPresenter> getPresenterClass() {
        return LoginPresenter.class;
    }

    @Override
    protected Class<ILoginView> getViewClass() {
        return ILoginView.class;
    }

    @Override
    public void loginSuccess() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void initNFC() {
        mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // The pending intent targets this same activity class, so foreground dispatch hands
        // scanned tags back here through onNewIntent.
        mPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()), 0);
        mDeviceLinkTxt.setText("请刷卡");

        // A null default adapter means the phone has no built-in NFC, so the external module is
        // linked instead.
        if (mNfcAdapter == null){
            mEquipment = new LinkNFCEquipment(this);
            mEquipment.setListener(new LinkNFCEquipment.NfcStatusCallBack() {
                @Override
                public void linkSuccess() {
                    linksuccess();
                }

                @Override
                public void linkFail() {
                    linkfail();
                }

                @Override
                public void dealNfcCode(String nfcId) {
                    dealnfccode(nfcId);
                }
            });
            mDeviceLinkTxt.setText("正在连接外接NFC模块...");
            mEquipment.initlink(this);
            isBind = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mNfcAdapter != null) {
            // Null filters and tech lists let foreground dispatch deliver any discovered tag to
            // this activity while it is in front.
            mNfcAdapter.enableForegroundDispatch(this, mPendingIntent, null, null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mNfcAdapter != null) {
            // Mirrors the enable in onResume, so dispatch is switched off before the activity
            // leaves the foreground.
            mNfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (isBind) {
            mEquipment.unbind();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Tag tags = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        // The tag's raw id bytes become a lowercase hex string, and that string is the card id
        // sent to login.
        String cardStr = bytesToHexString(tags.getId());
        dealnfccode(cardStr);
    }

    /**
     * 把NFC读到的字节转换为String
     * @param src
     * @return
     */
    private String bytesToHexString(byte[] src) {

        StringBuilder stringBuilder = new StringBuilder("");
        // A null or empty id returns null rather than an empty string.
        if (src == null || src.length <= 0) {
            return null;
        }

        char[] buffer = new char[2];
        for (int i = 0; i < src.length; i++) {
            // The byte is sign-extended to an int, so masking with 0x0F after the shift keeps only
            // the high nibble. For byte 0xA3 (-93) this gives 0xA, written 'a', and the low nibble
            // gives '3', so the pair is "a3".
            buffer[0] = Character.forDigit((src[i] >>> 4) & 0x0F, 16);
            buffer[1] = Character.forDigit(src[i] & 0x0F, 16);

            stringBuilder.append(buffer);
        }

        return stringBuilder.toString();
    }

    @OnClick(R.id.device_link)
    public void re(){
        // Only the external-module path can reconnect. It unbinds the old link and runs initNFC
        // again, which builds a new LinkNFCEquipment. The text then stays unclickable until
        // another failure.
        if (isBind){
            mEquipment.unbind();
            initNFC();
            mDeviceLinkTxt.setClickable(false);
        }
    }
}

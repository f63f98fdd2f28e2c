/*
 * Defines the client-type dictionary as static Dictionary constants and hands them to the
 * dictionary framework through produce. produce lists the group entry first, then the ten client
 * kinds. Every constant takes the fully qualified class name as its key and the simple class name
 * as its group code.
 */
package com.melmelia.framework.common.enums;

import com.melmelia.framework.dic.Dictionary;
import com.melmelia.framework.dic.DictionaryProvider;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * 客户端类型：公用字典
 * 
 */
@Component
public class ClientType implements DictionaryProvider {

    /**
     * The group entry puts the simple class name where the other entries put their own code. Each
     * other entry repeats that name as its last argument.
     */
    public static final Dictionary ClientType = new Dictionary(getClientTypeKey(), getClientTypeParentCode(), "接口端类型");

    public static final Dictionary PC = new Dictionary(getClientTypeKey(), "pc", "PC浏览器", getClientTypeParentCode());

    public static final Dictionary Iphone = new Dictionary(getClientTypeKey(), "iphone", "苹果手机", getClientTypeParentCode());

    public static final Dictionary Iphone_APP = new Dictionary(getClientTypeKey(), "iphone_app", "苹果APP", getClientTypeParentCode());

    public static final Dictionary Iphone_Browser = new Dictionary(getClientTypeKey(), "iphone_browser", "苹果手机浏览器", getClientTypeParentCode());

    public static final Dictionary Android = new Dictionary(getClientTypeKey(), "android", "安卓手机", getClientTypeParentCode());

    public static final Dictionary Android_APP = new Dictionary(getClientTypeKey(), "android_app", "安卓APP", getClientTypeParentCode());

    public static final Dictionary Android_Browser = new Dictionary(getClientTypeKey(), "adroid_browser", "安卓手机浏览器", getClientTypeParentCode());

    public static final Dictionary WeiXin = new Dictionary(getClientTypeKey(), "weixin", "微信", getClientTypeParentCode());

    public static final Dictionary WeiXin_Android = new Dictionary(getClientTypeKey(), "weixin_android", "微信安卓版", getClientTypeParentCode());

    public static final Dictionary WeiXin_Iphone = new Dictionary(getClientTypeKey(), "weixin_iphone", "微信苹果版", getClientTypeParentCode());

    @Override
    public List<Dictionary> produce() {
        List<Dictionary> list = new ArrayList<>();
        list.add(ClientType);
        list.add(PC);
        list.add(Iphone);
        list.add(Iphone_APP);
        list.add(Iphone_Browser);
        list.add(Android);
        list.add(Android_APP);
        list.add(Android_Browser);
        list.add(WeiXin);
        list.add(WeiXin_Android);
        list.add(WeiXin_Iphone);
        return list;
    }

    /**
     * 获取字典key
     * 
     * @return
     */
    public static String getClientTypeKey() {
        // ClientType.class here is the class literal, not the static field of the same name. It is
        // read while the static fields are still being initialised, which works because it reads
        // no field.
        return ClientType.class.getName();
    }

    /**
     * 获取字典分组代号
     * 
     * @return
     */
    public static String getClientTypeParentCode() {
        return ClientType.class.getSimpleName();
    }
}

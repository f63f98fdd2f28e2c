/*
 * Extends IManager for any BaseUserEntity subtype with lookup by auth key or user code, plus
 * auth-key saving, expiry update and deletion.
 */
package com.melmelia.framework.user.business;

import com.melmelia.framework.common.business.IManager;
import com.melmelia.framework.user.entity.BaseUserEntity;

public interface IBaseUserManager<T extends BaseUserEntity> extends IManager<T> {

    T findUserByAuthKey(String authKey);

    T findUserByUserCode(String userCode);

    long getTokenExpire();

    void updateAuthKeyExpire(String authKey, long expire);

    void deleteUserLoginAuthKey(String authKey);

    void saveAuthKey(String userCode, String authKey);

}

/*
 * Stamps audit fields on an entity from the current context's user: creator, creator department,
 * company, owner, owner department and last updater, plus create and update times. Each pair is
 * filled only when its code is empty, so values already set are kept. With no user in context,
 * only the times are filled. The entity is changed in place and the same instance is returned.
 */
package com.melmelia.framework.common.utils;

import com.melmelia.framework.common.context.CurrentContext;
import com.melmelia.framework.entity.BaseEntity;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;

/**
 *
 * @desc: 根据上下文给实体赋值操作人信息
 */
public class OperateFillUtils {

    /**
     * @param entity 必须是继承BaseEntity
     */
    public static BaseEntity fill(BaseEntity entity) {
        //创建人信息
        if (StringUtils.isEmpty(entity.getCreateCode()) && CurrentContext.getUserInfo() != null) {
        	entity.setCreateCode(CurrentContext.getUserInfo().getUserCode());
            // The name is copied along with the code, replacing any name already present while the
            // code was empty.
            entity.setCreateName(CurrentContext.getUserInfo().getUserName());
        }

        //创建人部门信息
        if (StringUtils.isEmpty(entity.getCreateDeptCode()) && CurrentContext.getUserInfo() != null) {
        	// Both creator and owner departments come from the user's own department fields.
        	entity.setCreateDeptCode(CurrentContext.getUserInfo().getOwnerDeptCode());
            entity.setCreateDeptName(CurrentContext.getUserInfo().getOwnerDeptName());
        }

        //当前企业信息
        if (StringUtils.isEmpty(entity.getCpyCode()) && CurrentContext.getUserInfo() != null) {
        	entity.setCpyCode(CurrentContext.getUserInfo().getCpyCode());
            entity.setCpyName(CurrentContext.getUserInfo().getCpyName());
        }

        //当前所有者信息
        if (StringUtils.isEmpty(entity.getOwnerCode()) && CurrentContext.getUserInfo() != null) {
        	entity.setOwnerCode(CurrentContext.getUserInfo().getUserCode());
            entity.setOwnerName(CurrentContext.getUserInfo().getUserName());
        }

        //当前所有者部门信息
        if (StringUtils.isEmpty(entity.getOwnerDeptCode()) && CurrentContext.getUserInfo() != null) {
        	entity.setOwnerDeptCode(CurrentContext.getUserInfo().getOwnerDeptCode());
            entity.setOwnerDeptName(CurrentContext.getUserInfo().getOwnerDeptName());
        }

        
      //最后修改人信息
        if (StringUtils.isEmpty(entity.getLastUpdateCode()) && CurrentContext.getUserInfo() != null) {
        	entity.setLastUpdateCode(CurrentContext.getUserInfo().getUserCode());
            entity.setLastUpdateName(CurrentContext.getUserInfo().getUserName());
        }

        // One timestamp serves both fields, so a new entity gets equal create and update times,
        // while any time already set is left unchanged.
        Date dt = new Date();
        if(entity.getCreateTime() == null){
        	entity.setCreateTime(dt);
        }
        if(entity.getLastUpdateTime()== null){
        	entity.setLastUpdateTime(dt);
        }

        return entity;
    }
}

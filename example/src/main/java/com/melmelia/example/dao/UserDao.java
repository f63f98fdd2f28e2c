package com.melmelia.example.dao;

import com.melmelia.example.entity.User;
import com.melmelia.framework.user.dao.impl.AbstractBaseUserDbDao;

import org.springframework.stereotype.Repository;

/**
 * 用户表，语句在 mapper/UserMapper.xml
 */
@Repository
public class UserDao extends AbstractBaseUserDbDao<User> {

}

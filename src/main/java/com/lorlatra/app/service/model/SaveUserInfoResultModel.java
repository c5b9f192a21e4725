package com.lorlatra.app.service.model;

/**
 * Data of the saveUserInfo reply; callers read only the reply's code.
 */
public class SaveUserInfoResultModel {
}

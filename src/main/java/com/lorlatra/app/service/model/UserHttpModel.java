package com.lorlatra.app.service.model;

import com.lorlatra.app.database.UserModel;

/**
 * The user as a login reply carries it; stored like any UserModel.
 */
public class UserHttpModel extends UserModel {
}

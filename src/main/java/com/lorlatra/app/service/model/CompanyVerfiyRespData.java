package com.lorlatra.app.service.model;

/**
 * Reply of companyVerify; only code and msg are read.
 */
public class CompanyVerfiyRespData extends ResponseData {
}

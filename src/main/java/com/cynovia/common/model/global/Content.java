/*
 * Groups four legal documents, each a LegalContentItem, under one generated-id row.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class Content {

	@DatabaseField(generatedId = true) private Integer id;
	/**
	 * Each of these four links is stored as a foreign key to its own LegalContentItem row; saving
	 * a Content creates any missing item rows and loading refreshes all four, so the items do not
	 * need to be saved first.
	 */
	@SerializedName("terms_conditions") @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true) private LegalContentItem termsAndConditions;
	@SerializedName("privacy_policy") @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true) private LegalContentItem privacyPolicy;
	/**
	 * The JSON key "general_offers" fills the general offers terms, and "personalised_offers" on
	 * the next line fills the personalised offers terms.
	 */
	@SerializedName("general_offers") @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true) private LegalContentItem generalOffersTerms;
	@SerializedName("personalised_offers") @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true) private LegalContentItem personalisedOffersTerms;
	
	public Integer getId() { return id; }
	public void setId(Integer id) { this.id = id; }
	
	public LegalContentItem getTermsAndConditions() { return termsAndConditions; }
	public void setTermsAndConditions(LegalContentItem termsAndConditions) { this.termsAndConditions = termsAndConditions; }
	
	public LegalContentItem getPrivacyPolicy() { return privacyPolicy; }
	public void setPrivacyPolicy(LegalContentItem privacyPolicy) { this.privacyPolicy = privacyPolicy; }
	
	public LegalContentItem getGeneralOffersTerms() { return generalOffersTerms; }
	public void setGeneralOffersTerms(LegalContentItem generalOffersTerms) { this.generalOffersTerms = generalOffersTerms; }
	
	public LegalContentItem getPersonalisedOffersTerms() { return personalisedOffersTerms; }
	public void setPersonalisedOffersTerms(LegalContentItem personalisedOffersTerms) { this.personalisedOffersTerms = personalisedOffersTerms; }
}

/*
 * An FAQ record whose questions ORMLite stores as child rows and Gson fills from the "questions"
 * JSON array.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@DatabaseTable
public class AboutFaq extends AbstractFaq	
{
	/**
	 * Eager loading fills the collection from child rows when the parent is read.
	 */
	@SerializedName("questions") @ForeignCollectionField(eager=true) protected Collection<AboutFaqQuestion> questions;

	public Collection<AboutFaqQuestion> getQuestionsCollection() {return questions;}

	@Override public String toString()
	{
		StringBuilder out = new StringBuilder();
		out.append("AboutFaq [");
		out.append("questions=");
		out.append(questions != null ? new ArrayList<AboutFaqQuestion>(questions) : null);
		out.append(", id=");
		out.append(id);
		out.append("]");
		return out.toString();
	}

	/**
	 * Always returns a new list, empty when questions is null, so callers can change it without
	 * touching the stored collection.
	 */
	@Override public List<AbstractFaqQuestion> getQuestions() {return questions == null ? new ArrayList<AbstractFaqQuestion>() : new ArrayList<AbstractFaqQuestion>(questions);}
}

/*
 * One FAQ question row linked by foreign key to its owning AboutFaq.
 */
package com.cynovia.common.model.global;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class AboutFaqQuestion extends AbstractFaqQuestion 		
{
	/**
	 * Only the parent's id is stored; the object is not refreshed on load.
	 */
	@DatabaseField(foreign=true) protected AboutFaq parent;

	public AboutFaqQuestion() {}
	public AboutFaqQuestion(Integer id, String question, String answer, AboutFaq parent)
	{
		this.id = id;
		this.question = question;
		this.answer = answer;
		this.parent = parent;
	}

	@Override public String toString()
	{
		StringBuilder out = new StringBuilder();
		out.append("AboutFaqQuestion [");
		out.append("id=");
		out.append(id);
		out.append(" parent=");
		// Prints "-1" when no parent is linked.
		out.append(parent != null ? parent.getId() : "-1");
		out.append(" question=");
		out.append(question);
		out.append("]");
		return out.toString();
	}

	/**
	 * Returns the AboutFaq under the AbstractFaq type declared by the base class.
	 */
	@Override public AbstractFaq getParent() {return parent;}
	public void setParent(AboutFaq parent) {this.parent = parent;}
}

/*
 * Survey question holding its text, the answers it offers and which of them, if any, the user
 * chose.
 */
package com.cynovia.common.model.tellshell;

import java.util.List;

public class TellShellQuestion {

	private Integer id;

	private String text;

	private List<TellShellAnswer> posibleAnswers;

	/**
	 * Index into posibleAnswers; null means not answered, and the constructor leaves it null.
	 * TellShellAppFeedback reads the chosen answer by this index, so it must stay within the list.
	 */
	private Integer selectedAnswerPosition;

	public TellShellQuestion(Integer id, String text, List<TellShellAnswer> posibleAnswers) {
		super();
		this.id = id;
		this.text = text;
		this.posibleAnswers = posibleAnswers;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public List<TellShellAnswer> getPosibleAnswers() {
		return posibleAnswers;
	}

	public void setPosibleAnswers(List<TellShellAnswer> posibleAnswers) {
		this.posibleAnswers = posibleAnswers;
	}

	public Integer getSelectedAnswerPosition() {
		return selectedAnswerPosition;
	}

	public void setSelectedAnswerPosition(Integer selectedAnswerPosition) {
		this.selectedAnswerPosition = selectedAnswerPosition;
	}

}

package com.cynovia.common.model.tellshell;

/**
 * One possible answer of a feedback question, with the score it counts for.
 */
public class TellShellAnswer {

	private Integer id;

	private String text;

	private Integer score;

	public TellShellAnswer(Integer id, String text, Integer score) {
		this.id = id;
		this.text = text;
		this.score = score;
	}

	public String getText() {
		return text;
	}

	public Integer getScore() {
		return score;
	}
}

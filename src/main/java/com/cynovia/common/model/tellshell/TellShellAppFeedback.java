/*
 * Survey answers together with a recommend flag and a free comment, reduced either to an average
 * score or to readable text.
 */
package com.cynovia.common.model.tellshell;

import com.cynovia.common.T;

import java.util.ArrayList;
import java.util.List;

public class TellShellAppFeedback {

	private boolean recommendApp = true;
	private List<TellShellQuestion> questions;
	private String comment;

	public boolean isRecommendApp() {
		return recommendApp;
	}

	public void setRecommendApp(boolean recommendApp) {
		this.recommendApp = recommendApp;
	}

	public List<TellShellQuestion> getQuestions() {
		return questions;
	}

	public void setQuestions(List<TellShellQuestion> questions) {
		this.questions = questions;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	/**
	 * Unanswered questions add nothing but still count in the divisor: scores 4 and 2 with a third
	 * question unanswered give 6 / 3 = 2.0. Each selected position must be a valid index into its
	 * question's answers. A null or empty question list returns 0.
	 */
	public float getAverageScore() {
		float partial = 0;
		if (questions != null && questions.size() > 0) {
			for (TellShellQuestion question : questions) {
				Integer selected = question.getSelectedAnswerPosition();
				if (selected != null) {
					partial += question.getPosibleAnswers().get(selected).getScore();
				}
			}
			partial = partial / questions.size() * 1.0f;
		}
		return partial;
	}

	@Override
	public String toString() {
		String result = "";
		result += T.tellShellApplicationFeedback.textRecommendToOthers + " - ";
		result += recommendApp ? T.tellShellApplicationFeedback.checkYes : T.tellShellApplicationFeedback.checkNo;
		result += "\n\n";
		// A null list is swapped for an empty one, so the loop runs zero times instead of failing.
		for (TellShellQuestion question : questions != null ? questions : new ArrayList<TellShellQuestion>()) {
			result +=question.getText() + " - ";
			Integer selected = question.getSelectedAnswerPosition();
			if (selected != null) {
				result += question.getPosibleAnswers().get(selected).getText()+"\n\n";
			}
		}
		result += comment;
		return result;
	}

}

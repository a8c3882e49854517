// Stand-in for the company's servers: the quiz calls, from the employee's "quizzes" in the data file:
// getQuizDetails (SchdulerDayView.asmx JSON), SOAP getCheckQuizExecutionAllowed and the POST of a
// taken quiz to Webservice/MobileService.svc/UploadQuizData/<file>.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * A quiz in the data file holds its form fields (ID, assignedQuizID, FormName, FormTime in seconds…),
 * "questions" (ID, Question, QType rb/cb/blank, Points, Time, "answers" of ID, Answer, IsCorrect) and
 * "grading" (Grade, Score = the lowest percentage of that grade). The server hands them out in the
 * app's shape (questions, answers and grading as JSON text), allows a quiz until its result is
 * stored, and grades a submitted quiz from the answers sent: a question is right when the answers
 * chosen are exactly its correct ones.
 */
public final class QuizArea implements Area {

    @Override
    public void register(StandInServer server) {
        server.path("/SchdulerDayView.asmx/getQuizDetails", this::quizDetails);
        server.soap("getCheckQuizExecutionAllowed", this::executionAllowed);
        server.path("/Webservice/MobileService.svc/UploadQuizData/", this::uploadQuiz);
    }

    /** {"d": text}: the JSON array of the employee's quizzes as text, or "noplans" when there is none. */
    public String quizDetails(ServerCall call) {
        String employeeId = JsonParser.parseString(call.body).getAsJsonObject().get("empId").getAsString();
        JsonArray quizzes = new JsonArray();
        for (JsonElement element : call.data.employeeArray(employeeId, "quizzes")) {
            JsonObject quiz = element.getAsJsonObject().deepCopy();
            JsonArray questions = quiz.remove("questions").getAsJsonArray();
            JsonArray questionsData = new JsonArray();
            JsonArray answersData = new JsonArray();
            for (JsonElement questionElement : questions) {
                JsonObject question = questionElement.getAsJsonObject().deepCopy();
                for (JsonElement answerElement : question.remove("answers").getAsJsonArray()) {
                    JsonObject answer = answerElement.getAsJsonObject().deepCopy();
                    answer.addProperty("QuestionID", question.get("ID").getAsString());
                    answersData.add(answer);
                }
                questionsData.add(question);
            }
            quiz.addProperty("NumberOfQuestions", String.valueOf(questions.size()));
            quiz.addProperty("QuestionsData", questionsData.toString());
            quiz.addProperty("AnswersData", answersData.toString());
            quiz.addProperty("GradingData", quiz.remove("grading").toString());
            quizzes.add(quiz);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("d", quizzes.size() == 0 ? "noplans" : quizzes.toString());
        return reply.toString();
    }

    /** [{"ExecutionAllowed": "Allowed"}] for an assigned quiz without a stored result, else "NotAllowed". */
    public String executionAllowed(ServerCall call) {
        String employeeId = call.param("empid");
        String assignId = call.param("testassignId");
        boolean allowed = quiz(call, employeeId, assignId) != null && result(call, employeeId, assignId) == null;
        JsonObject answer = new JsonObject();
        answer.addProperty("ExecutionAllowed", allowed ? "Allowed" : "NotAllowed");
        JsonArray reply = new JsonArray();
        reply.add(answer);
        return reply.toString();
    }

    /**
     * Grades and stores the quiz sent (a JSON array of one submission) and replies, as the service
     * does, with a JSON string holding the array [{isExecutedSuccessfully, QuizResponseMessage}].
     */
    public String uploadQuiz(ServerCall call) {
        JsonObject submission = JsonParser.parseString(call.body).getAsJsonArray().get(0).getAsJsonObject();
        String employeeId = submission.get("EmployeeId").getAsString();
        String assignId = submission.get("QuizTestAssignId").getAsString();
        JsonObject quiz = quiz(call, employeeId, assignId);
        JsonObject outcome = new JsonObject();
        if (quiz == null || result(call, employeeId, assignId) != null) {
            outcome.addProperty("isExecutedSuccessfully", false);
            outcome.addProperty("CallResponseMessage", quiz == null ? "Not Allowed" : "Already Executed");
        } else {
            JsonObject result = grade(call, quiz, submission);
            call.data.store("quizResults", result);
            JsonArray message = new JsonArray();
            message.add(result);
            outcome.addProperty("isExecutedSuccessfully", true);
            outcome.add("QuizResponseMessage", message);
        }
        JsonArray reply = new JsonArray();
        reply.add(outcome);
        return new Gson().toJson(reply.toString());
    }

    public JsonObject grade(ServerCall call, JsonObject quiz, JsonObject submission) {
        JsonArray answersSent = JsonParser.parseString(submission.get("QuestionAnswerJson").getAsString()).getAsJsonArray();
        int right = 0, wrong = 0, unanswered = 0, score = 0, points = 0;
        JsonArray questions = quiz.getAsJsonArray("questions");
        for (JsonElement questionElement : questions) {
            JsonObject question = questionElement.getAsJsonObject();
            String questionId = question.get("ID").getAsString();
            int questionPoints = Integer.parseInt(question.get("Points").getAsString());
            points += questionPoints;
            Set<String> correct = new HashSet<String>();
            for (JsonElement answer : question.getAsJsonArray("answers")) {
                if (answer.getAsJsonObject().get("IsCorrect").getAsString().equals("1"))
                    correct.add(answer.getAsJsonObject().get("ID").getAsString());
            }
            Set<String> chosen = new HashSet<String>();
            for (JsonElement element : answersSent) {
                JsonObject sent = element.getAsJsonObject();
                if (sent.get("QuestionId").getAsString().equals(questionId) && sent.get("IsUnanswered").getAsString().equals("0")
                        && !sent.get("AnswerId").getAsString().isEmpty())
                    chosen.add(sent.get("AnswerId").getAsString());
            }
            if (chosen.isEmpty()) {
                unanswered++;
            } else if (chosen.equals(correct)) {
                right++;
                score += questionPoints;
            } else {
                wrong++;
            }
        }
        double percentage = points == 0 ? 0 : score * 100.0 / points;
        String grade = "-";
        double gradeFloor = -1;
        for (JsonElement element : quiz.getAsJsonArray("grading")) {
            double floor = Double.parseDouble(element.getAsJsonObject().get("Score").getAsString());
            if (percentage >= floor && floor > gradeFloor) {
                gradeFloor = floor;
                grade = element.getAsJsonObject().get("Grade").getAsString();
            }
        }
        JsonObject user = call.data.userByEmployee(submission.get("EmployeeId").getAsString());
        JsonObject result = new JsonObject();
        result.addProperty("EmployeeId", submission.get("EmployeeId").getAsString());
        result.addProperty("QuizTestAssignId", submission.get("QuizTestAssignId").getAsString());
        result.addProperty("CreateDate", new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(new Date()));
        result.addProperty("EmployeeName", user == null ? "" : user.get("name").getAsString());
        result.addProperty("FormName", quiz.get("FormName").getAsString());
        result.addProperty("FormScore", quiz.get("FormScore").getAsString());
        result.addProperty("Percentage", String.valueOf(percentage));
        result.addProperty("RightAnswers", String.valueOf(right));
        result.addProperty("WrongAnswers", String.valueOf(wrong));
        result.addProperty("UnansweredAnswers", String.valueOf(unanswered));
        result.addProperty("Score", String.valueOf(score));
        result.addProperty("TotalScore", String.valueOf(score));
        result.addProperty("TotalPoints", String.valueOf(points));
        result.addProperty("TotalQuestion", String.valueOf(questions.size()));
        result.addProperty("TimeTaken", submission.get("TimeTaken").getAsString());
        result.addProperty("YourGrade", grade);
        return result;
    }

    /** The employee's quiz of this assignment, or null. */
    public JsonObject quiz(ServerCall call, String employeeId, String assignId) {
        for (JsonElement element : call.data.employeeArray(employeeId, "quizzes")) {
            if (element.getAsJsonObject().get("assignedQuizID").getAsString().equals(assignId))
                return element.getAsJsonObject();
        }
        return null;
    }

    /** The stored result of the employee's assignment, or null. */
    public JsonObject result(ServerCall call, String employeeId, String assignId) {
        for (JsonObject result : call.data.stored("quizResults")) {
            if (result.get("EmployeeId").getAsString().equals(employeeId) && result.get("QuizTestAssignId").getAsString().equals(assignId))
                return result;
        }
        return null;
    }
}

package com.application.bmc.icipharma;

/**
 * Element type of the list DownloadQuiz.BackgroundTask makes and leaves empty; it has no members.
 */
public class ParentEvent {
}

package app.tasks;

/** Owner passed to TaskRunner's kind 3 constructor (not stored). */
public class TaskOwner {
}

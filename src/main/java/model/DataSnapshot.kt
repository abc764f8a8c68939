package model

/** What a DataRepository held at one time; a fresh one is empty. */
class DataSnapshot

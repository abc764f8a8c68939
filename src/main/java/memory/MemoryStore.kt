package memory

/** A holder the DI root creates once (ObjectFactory case 3); nothing reads members of it. */
class MemoryStore

package markers

/** A holder the DI root creates once (ObjectFactory case 2); nothing reads members of it. */
class Marker2Store

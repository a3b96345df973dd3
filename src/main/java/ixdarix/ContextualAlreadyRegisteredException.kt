package ixdarix

/** Thrown when a class gets a second, different contextual serializer in one module. */
class ContextualAlreadyRegisteredException(message: String) : IllegalArgumentException(message)

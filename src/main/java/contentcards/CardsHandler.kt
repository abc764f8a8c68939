package contentcards

/** Built empty by the DI root (provideCardsHandler). */
class CardsHandler

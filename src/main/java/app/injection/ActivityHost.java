package app.injection;

/**
 * The repository module of the app's dependency root: FeatureComponent hands it to the providers
 * that build the repositories and stores (ObjectFactory, RepositoryProvider, ServiceFactory...).
 * They read nothing from it; it only marks which module a binding belongs to.
 */
public final class ActivityHost {
}
